/*
 * Shows a screen for adding friends: a list of people suggested by the server, plus entries that
 * open a user search, the phone contacts, or a popup for sharing a profile link to WEIXIN or
 * WEIXIN_CIRCLE. initView binds the views and reads the uuid, token, nick and face values from
 * SPUtils. initData then sends the suggestion request, attaches an adapter over mShowItems and
 * registers the row listener. A successful response is appended to mShowItems and the adapter is
 * notified, and a tapped row opens MyUserInfoShowActivity for that person's uid. The share popup
 * is built on first use and reused after that.
 */
package com.dorratra.zcjh.ui.Jobmet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.NoScrollListView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.AddFriendAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.MyBeIntrestPersonBean;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.GsonUtil;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;
    @Bind(R.id.search)
    LinearLayout mSearch;
    @Bind(R.id.lv_addFriend)
    NoScrollListView mLvAddFriendListView;
//    listView的item，用于保存数据
    private List<MyBeIntrestPersonBean.DataBean> mShowItems = new ArrayList<>();
//    listView适配器
    private AddFriendAdapter mAddFriendAdapter;
    /**
     * Fetched again on every initPopWindow call, but only used when the popup is first built.
     */
    private LayoutInflater inflater;
    /**
     * Null until the first tap on tv_weixinContact. After that the same window, view and listeners
     * are reused for every later show.
     */
    private PopupWindow popupWindow;
    /**
     * 手机联系人
     */
    @Bind(R.id.tv_mobilePhone)
    TextView mTvMobilePhone;
    /**
     * 微信联系人
     */
    @Bind(R.id.tv_weixinContact)
    TextView mTvWeixinContact;
//    左箭头图标
    @Bind(R.id.left_img)
    ImageView mLeftImg;
//    token,uId，昵称，头像地址
    private String token,uId,nick,faceUrl;
    /**
     * 主页的Url，用于分享
     */
    private String url;
    private ObjectMapper objectMapper;
    @Bind(R.id.scrollview_addfriend)
    ScrollView mScrollView_addfriend;

    /**
     * 初始化视图
     */
    public void initView() {
        // ButterKnife.bind must come after setContentView because it looks the ids up in the
        // inflated layout. Every @Bind field stays null until it runs.
        setContentView(R.layout.add_friend_activity);
        ButterKnife.bind(this);
        mLeftImg.setVisibility(View.VISIBLE);
        // Each value falls back to an empty string when nothing is stored under its key, so
        // requests and share text can go out with empty values.
        uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token","");
        nick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick","");
        faceUrl = SPUtils.getInstance(ZChatApplication.applicationContext).getString("face","");
        mContentTitle.setText("添加好友");
        // For example, with uId "42" the link is HttpUrls.H5_ZHUYE followed by "42&masterId=42",
        // so the same id is placed in both positions.
        url = HttpUrls.H5_ZHUYE + uId + "&masterId=" + uId;
    }

    /**
     * Depends on initView having run first: the request reads token and uId, and the adapter and
     * item listener need the bound list view.
     */
    public void initData() {
        // The success callback calls notifyDataSetChanged on mAddFriendAdapter, so the adapter
        // created on the next line must exist before any response is handled.
        requestData(HttpUrls.NoDialogBox, 0);
        mAddFriendAdapter = new AddFriendAdapter(AddFriendActivity.this, mShowItems);
        mLvAddFriendListView.setAdapter(mAddFriendAdapter);
        mScrollView_addfriend.smoothScrollTo(0, 0);
//        设置listView的监听事件
        mLvAddFriendListView.setOnItemClickListener(this);
    }

//   请求方法
    public void requestData(int state, int datatype) {
//        请求可能感兴趣的人
        if (datatype == 0) {
            // Only datatype 0 is handled; any other value sends nothing. The state value is passed
            // unchanged to StringDialogCallback.
            try {
                // The map is serialised into a single JSON string and sent as the one query
                // parameter "json". It always asks for the first page of 10 entries.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("token", token);
                map.put("uid", uId);
                map.put("page", 1);
                map.put("pageSize", 10);

                // If writeValueAsString throws, the outer catch only prints the stack trace and no
                // request is sent.
                objectMapper = new ObjectMapper();
                String content = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", content);
                OkHttpUtils.get(HttpUrls.DISC_INSTERING).tag(this).
                        params("json", content).
                        execute(new StringDialogCallback(AddFriendActivity.this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
//                                解析Json数据
                                LogUtils.e("可能感兴趣的人", jsonData);
                                if (jsonData != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        int result_code = jsonObject.getInt("code");
                                        String data = jsonObject.getString("msg");
                                        // Only a code equal to HttpUrls.SUCCESS leads to the full
                                        // body being parsed with Gson into MyBeIntrestPersonBean.
                                        if (result_code == HttpUrls.SUCCESS) {
                                            MyBeIntrestPersonBean myBeIntrestPersonBean = GsonUtil.parseJsonToBean(jsonData, MyBeIntrestPersonBean.class);
                                            List<MyBeIntrestPersonBean.DataBean> myBeIntrestPersonBeanData
                                                    = myBeIntrestPersonBean.getData();
//                                            将json解析的数据存在mShowItems列表
                                            mShowItems.addAll(myBeIntrestPersonBeanData);
                                            mAddFriendAdapter.notifyDataSetChanged();
                                        } else {
                                            // This branch expects the msg field itself to hold
                                            // JSON text with its own msg. Otherwise the
                                            // JSONException is caught below and only logged, and
                                            // no toast is shown.
                                            JSONObject obj = new JSONObject(data);
                                            String msg = obj.getString("msg");
                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                            LogUtils.e("result_code", "" + msg);
                                        }

                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // Calling super first keeps StringDialogCallback's own error
                                // handling before the network-failure toast.
                                super.onError(call, response, e);
                                ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.header_left, R.id.search,R.id.tv_mobilePhone,R.id.tv_weixinContact})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. These ids must match the ones listed in @OnClick
        // and wired in the view binder. header_left needs no break because it is the last case.
        switch (view.getId()) {
//            搜索用户
            case R.id.search:
                startActivity(new Intent(AddFriendActivity.this, FindFriendsActivity.class));
                break;
//            手机联系人
            case R.id.tv_mobilePhone:
                startActivity(new Intent(AddFriendActivity.this, MobilePhoneContactsActivity.class));
                break;
//            微信联系人
            case R.id.tv_weixinContact:
                initPopWindow();
                break;
//            返回
            case R.id.header_left:
                finish();
        }
    }

//    微信联系人
    private void initPopWindow() {
        // Every setting after the null check is applied again on each show, but the view, labels
        // and listeners are set up only once.
        inflater = LayoutInflater.from(getApplicationContext());
        if (popupWindow == null) {
            View view = inflater.inflate(R.layout.popup_head_sex, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            TextView first, second;
            RelativeLayout photos, cancel;
            LinearLayout choice;
            // The shared popup layout is reused here, and the first two rows are relabelled for
            // the two share targets.
            first = (TextView) view.findViewById(R.id.tv_photos_text);
            second = (TextView) view.findViewById(R.id.tv_send);
            cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            choice = (LinearLayout) view.findViewById(R.id.tv_choice);
            first.setText("微信联系人");
            second.setText("微信朋友圈");
            // Dismisses the popup before sharing to WEIXIN with a title built from nick, a fixed
            // text and the profile url.
            photos.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new ShareAction(AddFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withTitle("我是" + nick + ",我在职印玩嗨了,快到碗里来")
                            .withText("职印--有态度的职场生态平台")
                            .withTargetUrl(url)
                            .share();
                }
            });

            // Shares to WEIXIN_CIRCLE with the same title and url but without the extra text line.
            choice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    new ShareAction(AddFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                            .withTitle("我是" + nick + ",我在职印玩嗨了,快到碗里来")
                            .withTargetUrl(url)
                            .share();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        // setOutsideTouchable, together with the non-null background set below, lets a touch
        // outside the content dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x64);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The anchor view only supplies the window; Gravity.CENTER with zero offsets centres the
        // popup in that window.
        popupWindow.showAtLocation(mTvWeixinContact, Gravity.CENTER, 0, 0);
    }

    /**
     * Built when the activity is constructed and shared by both share actions. Each toast names
     * the platform through its string form.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.show(AddFriendActivity.this, platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(AddFriendActivity.this, platform + " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(AddFriendActivity.this, platform + " 分享取消了");
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** 判断返回码是否为RESULT_OK*/
        if (resultCode == Activity.RESULT_OK) {

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                mContentTitle.setText(result);

            }
        }
    }

//    listView的item的监听事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mShowItems directly because the adapter was built over that same
        // list. The uid is sent as a string extra.
        Intent intent = new Intent(AddFriendActivity.this, MyUserInfoShowActivity.class);
        intent.putExtra("uid",""+mShowItems.get(position).getUid());
        startActivity(intent);
    }
}
