/*
 * Fills one post item from a MyDongTaiBean.DataBean and reacts to taps on it. createItemView
 * inflates the item layout. bindView copies the bean into the views and keeps the bean, post id,
 * user id, like state and like count in fields. onClick works from those fields: a like tap flips
 * the state on screen and in the bean, then requestData reports it to the server, while comment
 * and avatar taps open activities carrying the post id. bindView must run before any click, since
 * onClick reads mDataBean and the saved ids.
 */
package com.dorratra.zcjh.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyDongTaiBean;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrendsHolder2 extends BaseHolder<MyDongTaiBean.DataBean> {


    /**
     * These fields are filled by the matching ViewBinder, and they are null until its bind has
     * run.
     */
    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    @Bind(R.id.iv_xiangxia)
    ImageView iv_xiangxia;
    @Bind(R.id.iv_userPhoto)
    CircleTextImageView mIvUserPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.imageView5)
    ImageView mImageView5;
    @Bind(R.id.tv_mingpian_name)
    TextView mTvMingpianName;
    @Bind(R.id.tv_mingpian_company)
    TextView mTvMingpianCompany;
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;
    @Bind(R.id.tv_reaintime)
    TextView tv_reaintime;


    /**
     * A new mapper is created on each requestData call and stored here.
     */
    private ObjectMapper objectMapper;
    private int mUid;
    /**
     * The value 1 means liked and any other value means not liked. bindView and onClick both
     * branch on it, and onClick writes back only 0 or 1.
     */
    private int mPraiseStatus;
    private int mPraiseNum;
    private int mId;
    private MyDongTaiBean.DataBean mDataBean;

    @Override
    protected View createItemView() {
        // The layout is inflated with the application context and no parent view.
        return View.inflate(ZChatApplication.applicationContext, R.layout.trends_item2, null);
    }

    @Override
    public void bindView(MyDongTaiBean.DataBean dataBean) {
        // The bean is kept so that a like tap can write its new state and count back into it.
        mDataBean = dataBean;

        mPraiseStatus = dataBean.getPraiseStatus();
        if (mPraiseStatus == 1) {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
        } else {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
        }
        // Prefixing "" turns the number into a String. setText(int) would read the number as a
        // string resource id and fail.
        mXtTrendsComment.setText("" + dataBean.getCommentNum());
        mTvName.setText(dataBean.getName());
        List<MyDongTaiBean.DataBean.CertificatesBean> certificates = dataBean.getCertificates();
        // Only the first certificate name is shown. INVISIBLE hides the label but keeps its space,
        // so the row layout does not shift.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }

        // TextUtils.isEmpty counts null as empty, so four cases follow. Company empty and job "B"
        // gives five spaces then "B". Company "A" and job empty gives "A" plus two spaces. Both
        // empty gives "". Both set gives "A B".
        if (TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob())) {
            mTvCompany.setText("     " + dataBean.getJob());
        } else if (!TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvCompany.setText(dataBean.getCompany() + "  ");
        } else if (TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvCompany.setText("");
        } else {
            mTvCompany.setText(dataBean.getCompany() + " " + dataBean.getJob());
        }

        mPraiseNum = dataBean.getPraiseNum();
        mXtTrendsLike.setText("" + mPraiseNum);
        mTvContent.setText(dataBean.getDescription());

        mId = dataBean.getId();
        mUid = dataBean.getUid();

        mTvMingpianName.setText(dataBean.getName());

        tv_reaintime.setText(dataBean.getRemainTime());

        mTvMingpianCompany.setText(dataBean.getCompany() + " " + dataBean.getJob());
        if (TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob())) {
            mTvMingpianCompany.setText("     " + dataBean.getJob());
        } else if (!TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvMingpianCompany.setText(dataBean.getCompany() + "  ");
        } else if (TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvMingpianCompany.setText("");
        } else {
            mTvMingpianCompany.setText(dataBean.getCompany() + " " + dataBean.getJob());
        }

        /**
         * 用户头像
         */
        ImageAware imageAware = new ImageViewAware(mIvUserPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The false flag tells the loader not to take the view's measured size when it decodes the
        // image.
        imageLoader.displayImage(dataBean.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        ImageAware imageAware2 = new ImageViewAware(mImageView5, false);
        ImageLoader imageLoader2 = ImageLoader.getInstance();
        // The same face URL goes to mImageView5, so both image views show the poster's photo.
        imageLoader2.displayImage(dataBean.getFaceUrl(), imageAware2, ImageLoaderCfg.options);

    }

    @OnClick({R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit, R.id.iv_userPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xt_trends_like:
                // The icon and count change at once, before the server answers, and so does the
                // bean, so a rebind shows the new state. A failed request shows a toast but leaves
                // the new state in place.
                if (mPraiseStatus == 0) {
                    // The count is shown before it is changed. For example, with 5 likes and not
                    // liked, the tap shows 6 and sets the state to 1 and the count to 6. A second
                    // tap shows 5 and sets the state back to 0.
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum + 1));
                    mPraiseStatus = 1;
                    mPraiseNum++;
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum - 1));
                    mPraiseStatus = 0;
                    mPraiseNum--;
                }
                mDataBean.setPraiseStatus(mPraiseStatus);
                mDataBean.setPraiseNum(mPraiseNum);
                // NoDialogBox is passed on as the callback's state. Datatype 0 is the only value
                // for which requestData sends anything.
                requestData(HttpUrls.NoDialogBox, 0);

                break;
            case R.id.xt_trends_comment:
                Intent intent = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                // The activity is started from the application context, not an Activity, so
                // NEW_TASK is required for startActivity to launch it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("contentId", mId);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
            case R.id.xt_trends_transmit:
                ToastUtils.show(ZChatApplication.applicationContext,"转发");
                break;
            case R.id.iv_userPhoto:
                Intent infoIntent = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // uid travels as a String while contentId is an int, so the receiving activity
                // must read each extra with the matching getter.
                infoIntent.putExtra("uid", "" + mUid);
                infoIntent.putExtra("contentId", mId);
                infoIntent.putExtra("mPraiseStatus", mPraiseStatus);
                ZChatApplication.applicationContext.startActivity(infoIntent);

                break;
        }
    }

    /**
     * Reads the token and "uuid" from shared preferences. It builds a JSON object with type 0,
     * zoneId set to the post id, the token and the uid, and sends it as the "json" query parameter
     * of a GET to JOB_LIKE. The payload holds no like state, so liking and unliking send the same
     * request.
     */
    public void requestData(final int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");

        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");


        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");


        // Any datatype other than 0 makes the call do nothing.
        if (datatype == 0) {//网络请求

            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                objectMapper = new ObjectMapper();
                // HashMap does not fix key order, so the field order in the JSON string can vary
                // between runs.
                String content = objectMapper.writeValueAsString(map);
                // the token is left out of the log
                LogUtils.e("请求参数：", "zoneId=" + mId + ", uid=" + uId);
                OkHttpUtils.get(HttpUrls.JOB_LIKE)
                        .tag(this)
                        .params("json", content)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", s);
                                // getInt and getString throw JSONException when "code" or "msg" is
                                // missing, and that is caught and logged below. A code other than
                                // SUCCESS shows the server's msg in a toast, posted to the main
                                // thread.
                                if (s != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {
                                        } else {
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                                }
                                            });
                                        }
                                    } catch (JSONException e1) {
                                        LogUtils.e("JSONObject解析出错", e1.toString());
                                    }
                                }
                            }

                            @Override public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // The base callback's error handling runs first, then a fixed
                                // toast is posted to the main thread.
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });
            } catch (Exception e) {
                // This catch covers failures from writeValueAsString and from building the
                // request. It only prints the stack trace and shows nothing to the user.
                e.printStackTrace();
            }
        }
    }
}
