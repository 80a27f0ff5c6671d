/*
 * Shows one user's contact card. On creation it reads the "uid" extra, makes the header back
 * button close the screen, and asks the user-info endpoint for that user. The reply is checked
 * with org.json for a success code and then parsed again with Gson into UserInfoMode. Its name,
 * avatar, company and job then fill the views. Any reply without the success code leaves the views
 * as inflated.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.UserInfoMode;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends EaseBaseActivity {
    ImageView mLeftImg;
    RelativeLayout mHeaderLeft;
    TextView mContentTitle;
    ImageView user_head;
    TextView editor_name;
    TextView job_comp;
    TextView job_type;
    private String uid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // May be null when the extra is absent. The request is still sent, with a null "uid"
        // value.
        uid = getIntent().getStringExtra("uid");
        mLeftImg = (ImageView) findViewById(R.id.left_img);
        mHeaderLeft = (RelativeLayout) findViewById(R.id.header_left);
        mContentTitle = (TextView) findViewById(R.id.content_title);
        user_head = (ImageView) findViewById(R.id.user_head);
        editor_name = (TextView) findViewById(R.id.editor_name);
        job_comp = (TextView) findViewById(R.id.job_comp);
        job_type = (TextView) findViewById(R.id.job_type);
        mContentTitle.setText("名片");
        mLeftImg.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        // Runs on every onCreate, so each new instance of the screen fetches the data again.
        requestData(uid);
    }
    public void requestData(String uuid) {
        try {
            // Jackson serializes this map to a string such as {"uid":"42"}. That whole string is
            // sent as the single "json" request parameter.
            Map<String, Object> map = new HashMap<> ();
            map.put("uid", uuid);
            ObjectMapper objectMapper = new ObjectMapper();
            String content = objectMapper.writeValueAsString(map);
            // The request is tagged with this activity. StringDialogCallback is given
            // HttpUrls.DialogBox as its second argument.
            OkHttpUtils.get(HttpUrls.GET_USERINFO).tag(this).params("json", content).execute(new StringDialogCallback(this, HttpUrls.DialogBox) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e("yyl", s);
                    if (s != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getInt throws JSONException when "code" is missing. The empty catch
                            // below swallows it, so such a reply changes nothing on screen.
                            int result_code = jsonObject.getInt("code");
                            // The value is discarded, but a reply without "msg" still throws here
                            // and is dropped the same way.
                            jsonObject.getString("msg");
                            Gson gson = new Gson();
                            if (result_code == HttpUrls.SUCCESS) {
                                // Gson parses the full body a second time, now as the typed model
                                // whose data object supplies every field below.
                                UserInfoMode userInfo = gson.fromJson(s, UserInfoMode.class);
                                editor_name.setText(userInfo.getData().getName());
                                // The head icon shows while loading and also when the image URL
                                // fails.
                                Glide.with(CardActivity.this).load(userInfo.getData().getFaceUrl()).placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(user_head);
                                job_comp.setText(userInfo.getData().getCompany());
                                job_type.setText(userInfo.getData().getJob());
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Leaves error handling entirely to the dialog callback's default behaviour.
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
            // Reached when Jackson cannot serialize the map or the request call itself throws. It
            // only prints the stack trace.
            e.printStackTrace();
        }
    }


}
