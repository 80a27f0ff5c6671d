/*
 * Collects a user's rating of one live session and submits it to the evaluation endpoint. initView
 * inflates the layout, binds the views and reads the session id. initData then routes the submit
 * button and three face buttons to onClick. The face buttons set the satisfaction score. Submit
 * reads the three rating bars, checks that every value was given, and calls requestData.
 * requestData serializes the shared fields into a JSON query parameter and reports the server's
 * result code with a toast; it closes the screen only on success.
 */
package com.dorratra.zcjh.ui.ProfessionLive;

import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.adapter.LiveTypeAdapter;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.mode.LiveType;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.StringUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播评价
 */

public class LiveEvaluateActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.live_evaluate_rb1)
    RatingBar live_evaluate_rb1;
    @Bind(R.id.live_evaluate_rb2)
    RatingBar live_evaluate_rb2;
    @Bind(R.id.live_evaluate_rb3)
    RatingBar live_evaluate_rb3;
    @Bind(R.id.live_evaluate_bad)
    ImageView live_evaluate_bad;
    @Bind(R.id.live_evaluate_common)
    ImageView live_evaluate_common;
    @Bind(R.id.live_evaluate_good)
    ImageView live_evaluate_good;
    @Bind(R.id.live_attention_save)
    TextView live_attention_save;
    @Bind(R.id.left_img)
    ImageView mLeftImg;
    @Bind(R.id.header_left)
    RelativeLayout mHeaderLeft;
    @Bind(R.id.content_title)
    TextView mContentTitle;

    private List<LiveType> typeList=new ArrayList<>();
    private LiveTypeAdapter liveTypeAdapter;
    private int currentPosition=0;
    /**
     * Read from the "liveId" intent extra; when the extra is absent it defaults to 0 and is still
     * sent.
     */
    private int liveId;//直播id
    /**
     * -1 means no face has been chosen yet, and submission is blocked while it stays -1; the face
     * buttons set it to 0, 50 or 100.
     */
    private int score=-1;//满意度
    /**
     * This and the next two counts are copied from the rating bars only when submit is pressed, so
     * they hold whole stars, from 1 upward once validated.
     */
    private int specialityNum=0;//内容专业度
    private int infoNum=0;//内容信息量
    private int experienceNum=0;//使用体验度
    @Override
    public void initView() {
        // Android requires window features to be requested before setContentView, otherwise this
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_evaluate);
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        liveId=getIntent().getIntExtra("liveId",0);
        mContentTitle.setText("职播评价");
        mLeftImg.setVisibility(View.VISIBLE);
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        live_attention_save.setOnClickListener(this);
        live_evaluate_bad.setOnClickListener(this);
        live_evaluate_common.setOnClickListener(this);
        live_evaluate_good.setOnClickListener(this);
    }

    @Override
    public void requestData(int state, int datatype) {
        //0:评价
        if (datatype == 0) {
            try {
                Map<String, Object> params = new HashMap<>();
                // The common request parameters come first, and the evaluation itself is nested
                // under the "data" key.
                params.putAll(StringUtils.getParams(this));
                Map<String, Object> data = new HashMap<>();
                data.put("content","");
                data.put("liveId",liveId);
                data.put("score",score);
                data.put("specialityNum",specialityNum);
                data.put("infoNum",infoNum);
                data.put("experienceNum",experienceNum);

                params.put("data", data);
                ObjectMapper objectMapper = new ObjectMapper();
                // For example, with liveId 12, the "common" face and ratings 4, 3 and 5, the
                // "data" entry serializes to an object holding content "", liveId 12, score 50,
                // specialityNum 4, infoNum 3 and experienceNum 5, with the key order left to
                // HashMap.
                String content = objectMapper.writeValueAsString(params);
                Log.e("yyl", "列表参数>" + content);
                // The whole JSON string travels as the single "json" query parameter of a GET
                // request, tagged with this activity.
                OkHttpUtils.get(HttpUrls.LIVE_EVALUATE)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(this, state) {
                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                Log.e("yyl", "列表返回参数>" + jsonData);
                                // A null body is ignored with no message to the user.
                                if (jsonData != null) {
                                    try {
                                        JSONObject jo = new JSONObject(jsonData);
                                        // optInt yields 0 when "code" is missing or not a number,
                                        // so such a reply falls into the failure branch unless
                                        // SUCCESS is 0.
                                        int result_code = jo.optInt("code");
                                        jo.optString("msg");
                                        if(result_code== HttpUrls.SUCCESS){
                                            // The toast is posted through runOnUiThread so that it
                                            // is shown on the main thread whichever thread
                                            // delivers the callback.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(LiveEvaluateActivity.this,"评价成功!");
                                                }
                                            });
                                            finish();
                                        }else if(result_code==4009){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(LiveEvaluateActivity.this,"已经评价过啦!");
                                                }
                                            });
                                        }else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(LiveEvaluateActivity.this,"评价失败");
                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", "JSONObject解析出错");
                                    }
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showShort(LiveEvaluateActivity.this, "请检查网络！");
                            }
                        });
            } catch (Exception e) {
                ToastUtils.showShort(this, "服务器异常！");
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Validation on submit runs in a fixed order: satisfaction, then specialityNum, infoNum
        // and experienceNum. The first missing value shows its toast and stops the submission.
        switch (view.getId()){
            //提交评价
            case R.id.live_attention_save:
                if(score==-1){
                    ToastUtils.showShort(this, "请选择满意度!");
                    return;
                }
                // The cast truncates, so a rating of 3.5 becomes 3, and 0.5 becomes 0 and is
                // rejected below as empty.
                specialityNum=(int)live_evaluate_rb1.getRating();
                infoNum=(int)live_evaluate_rb2.getRating();
                experienceNum=(int)live_evaluate_rb3.getRating();
                if(specialityNum==0){
                    ToastUtils.showShort(this, "内容专业性不能为空!");
                    return;
                }
                if(infoNum==0){
                    ToastUtils.showShort(this, "内容信息量不能为空!");
                    return;
                }
                if(experienceNum==0){
                    ToastUtils.showShort(this, "使用体验度不能为空!");
                    return;
                }
                requestData(HttpUrls.DialogBox,0);
                break;
            //不满意
            case R.id.live_evaluate_bad:
                // Each face branch shows its own checked icon and unchecked icons on the other
                // two, so the three buttons behave like a single-choice group.
                live_evaluate_bad.setImageResource(R.mipmap.bad_check);
                live_evaluate_common.setImageResource(R.mipmap.common_uncheck);
                live_evaluate_good.setImageResource(R.mipmap.good_uncheck);
                score=0;
                break;
            //一般般
            case R.id.live_evaluate_common:
                live_evaluate_bad.setImageResource(R.mipmap.bad_uncheck);
                live_evaluate_common.setImageResource(R.mipmap.common_check);
                live_evaluate_good.setImageResource(R.mipmap.good_uncheck);
                score=50;
                break;
            //非常满意
            case R.id.live_evaluate_good:
                live_evaluate_bad.setImageResource(R.mipmap.bad_uncheck);
                live_evaluate_common.setImageResource(R.mipmap.common_uncheck);
                live_evaluate_good.setImageResource(R.mipmap.good_check);
                score=100;
                break;
            default:
                break;
        }
    }
}
