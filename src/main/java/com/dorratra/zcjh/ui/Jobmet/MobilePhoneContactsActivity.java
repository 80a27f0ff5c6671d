/*
 * Matches the phone book against the server to split contacts into members and others. Reading the
 * contacts needs READ_CONTACTS: if it is already granted, initData loads at once; otherwise the
 * permission result decides whether to load or to close. loadPhoneBook fills mPhoneBook with
 * normalised, de-duplicated numbers. If any remain, requestData sends them and showContacts
 * refills the two lists. The adapters are bound once to the same final lists, so a refill only has
 * to clear, add and notify.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;
import com.dorratra.zcjh.adapter.MobliePhoneListviewAdapter1;
import com.dorratra.zcjh.adapter.MobliePhoneListviewAdapter2;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MobilePhoneContactsBean;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 手机联系人: sends the phone book's mobile numbers (MOBILES_USER) and shows the members among them,
 * to add as friends, and the others, to invite by SMS.
 */
public class MobilePhoneContactsActivity extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    private NoScrollListView mLvMembers;
    private NoScrollListView mLvOthers;
    private TextView mTvMembers;
    private TextView mTvOthers;
    private TextView mTvEmpty;
    /**
     * Final, because the adapters keep these exact list objects; replacing them would leave the
     * adapters showing stale data.
     */
    private final List<MobilePhoneContactsBean.DataBean.DataInfoBean> mMembers = new ArrayList<>();
    private final List<MobilePhoneContactsBean.DataBean.MobileBean> mOthers = new ArrayList<>();
    private MobliePhoneListviewAdapter1 mMembersAdapter;
    private MobliePhoneListviewAdapter2 mOthersAdapter;
    /** The phone book: mobile number -> name, in the phone book's order. */
    private final Map<String, String> mPhoneBook = new LinkedHashMap<>();

    @Override
    public void initView() {
        setContentView(R.layout.mobliephone_contacts_activity);
        ((TextView) findViewById(R.id.content_title)).setText("手机联系人");
        ((ImageView) findViewById(R.id.left_img)).setVisibility(View.VISIBLE);
        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLvMembers = (NoScrollListView) findViewById(R.id.lv_members);
        mLvOthers = (NoScrollListView) findViewById(R.id.lv_others);
        mTvMembers = (TextView) findViewById(R.id.tv_members);
        mTvOthers = (TextView) findViewById(R.id.tv_others);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        mMembersAdapter = new MobliePhoneListviewAdapter1(mMembers);
        // The adapters are attached before any data arrives; the lists start empty and fill in
        // showContacts.
        mOthersAdapter = new MobliePhoneListviewAdapter2(mOthers);
        mLvMembers.setAdapter(mMembersAdapter);
        mLvOthers.setAdapter(mOthersAdapter);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadPhoneBook();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty result array, as when the dialog is dismissed, is treated like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhoneBook();
            } else {
                ToastUtils.showShort(this, "没有读取通讯录的权限");
                // The screen has nothing to show without the phone book, so a refusal closes it.
                finish();
            }
        }
    }

    /** Reads the phone book's numbers and asks which of them are members. */
    private void loadPhoneBook() {
        // Cleared first so that reloading never keeps numbers from an earlier read.
        mPhoneBook.clear();
        // Queries every phone row of every contact; a contact with several numbers yields several
        // rows.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String mobile = normalize(cursor.getString(1));
                    // The first contact seen for a number keeps it; later duplicates are skipped.
                    if (!mobile.isEmpty() && !mPhoneBook.containsKey(mobile)) {
                        // A contact with no name is listed under its number.
                        mPhoneBook.put(mobile, name == null || name.isEmpty() ? mobile : name);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // With no usable numbers the empty hint is shown and nothing is sent to the server.
        if (mPhoneBook.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        requestData(HttpUrls.DialogBox, 0);
    }

    /** The number without spaces, dashes and the +86 country code. */
    private static String normalize(String number) {
        // Keeps only digits and plus signs. For example, "+86 138-0000-0000" becomes
        // "+8613800000000", then loses the prefix and becomes "13800000000".
        String mobile = number == null ? "" : number.replaceAll("[^0-9+]", "");
        if (mobile.startsWith("+86")) {
            mobile = mobile.substring(3);
        } else if (mobile.startsWith("0086")) {
            mobile = mobile.substring(4);
        }
        // A plus sign left anywhere else, such as in another country's code, is simply removed.
        return mobile.replace("+", "");
    }

    /**
     * MOBILES_USER: {"token","uid","mobiles":[{"name","mobile"}...]}; the reply's data holds the
     * members (users) and the others (mobiles).
     */
    @Override
    public void requestData(int state, int datatype) {
        // Only datatype 0 is handled here; loadPhoneBook passes 0.
        if (datatype != 0) {
            return;
        }
        try {
            List<Map<String, String>> mobiles = new ArrayList<>();
            // Iterating the LinkedHashMap sends the contacts in phone-book order.
            for (Map.Entry<String, String> entry : mPhoneBook.entrySet()) {
                Map<String, String> contact = new HashMap<>();
                contact.put("name", entry.getValue());
                contact.put("mobile", entry.getKey());
                mobiles.add(contact);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("token", SPUtils.getInstance(this).getString("token", ""));
            map.put("uid", SPUtils.getInstance(this).getString("uuid", ""));
            map.put("mobiles", mobiles);
            // Jackson serialises the nested maps into the JSON body text, which then travels as
            // the "json" query parameter of a GET.
            String content = new ObjectMapper().writeValueAsString(map);
            LogUtils.e("请求参数：", content);
            OkHttpUtils.get(HttpUrls.MOBILES_USER)
                    .tag(this)
                    .params("json", content)
                    .execute(new StringDialogCallback(this, state) {
                        @Override
                        public void onSuccess(String jsonData, Call call, Response response) {
                            LogUtils.e("手机联系人", jsonData);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // getInt and getString throw JSONException when a key is missing,
                                // which lands in the catch below and leaves the lists unchanged.
                                int result_code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (result_code == HttpUrls.SUCCESS) {
                                    // The reply is parsed a second time, now into the Gson model,
                                    // but only after the code check succeeds.
                                    MobilePhoneContactsBean bean = GsonUtil.parseJsonToBean(jsonData, MobilePhoneContactsBean.class);
                                    showContacts(bean.getData());
                                } else {
                                    ToastUtils.showShort(MobilePhoneContactsActivity.this, msg);
                                }
                            } catch (JSONException e) {
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showShort(MobilePhoneContactsActivity.this, "获取失败，请检查网络！");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContacts(MobilePhoneContactsBean.DataBean data) {
        mMembers.clear();
        mOthers.clear();
        // A missing data object or list simply leaves that section empty.
        if (data != null && data.getUsers() != null) {
            mMembers.addAll(data.getUsers());
        }
        if (data != null && data.getMobiles() != null) {
            mOthers.addAll(data.getMobiles());
        }
        // Each section heading shows only when its list has entries.
        mTvMembers.setVisibility(mMembers.isEmpty() ? View.GONE : View.VISIBLE);
        mTvOthers.setVisibility(mOthers.isEmpty() ? View.GONE : View.VISIBLE);
        mMembersAdapter.notifyDataSetChanged();
        mOthersAdapter.notifyDataSetChanged();
    }
}
