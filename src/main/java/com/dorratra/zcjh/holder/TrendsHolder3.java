/*
 * Shows one trends list item. bindView copies a bean's like state and count, comment count, author
 * name, first certificate, company and job, text, title and two images into the views, and keeps
 * the ids, counts and URLs in fields. onClick reads those fields: the like icon flips the like
 * state locally, writes it back to the bean and calls requestData to send the change; the comment
 * and avatar icons open other screens by id; the transmit icon builds a share. bindView must run
 * before any click, since every click path reads fields it sets.
 */
package com.dorratra.zcjh.holder;

import android.app.Activity;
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
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Discovery.TrendsFragment;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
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
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendsHolder3 extends BaseHolder<TrendsListBean.DataBean> {

    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    @Bind(R.id.iv_userPhoto)
    CircleTextImageView mIvUserPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.bq1)
    TextView mBq1;
    @Bind(R.id.iv_xiangxia)
    ImageView mIvXiangxia;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_zhuanlan_icon)
    ImageView mIvZhuanlanIcon;
    @Bind(R.id.tv_zhuanlan_title)
    TextView mTvZhuanlanTitle;
    @Bind(R.id.tv_reaintime)
    TextView tv_time;
    /**
     * mFace and mNick come from saved preferences in createItemView, not from the bound bean.
     */
    private String mFace;
    private String mNick;
    /**
     * mId is the item's id: it becomes contentId for the comment and profile screens, the zoneId
     * of the like request and the end of the share URL; mUid is the author's id sent to the
     * profile screen.
     */
    private int mId;
    private int mUid;
    /**
     * bindView shows the filled icon only for 1; onClick treats 0 as not liked and any other value
     * as liked. mPraiseNum is the count shown beside the icon.
     */
    private int mPraiseStatus;
    private int mPraiseNum;
    private ObjectMapper objectMapper;
    /**
     * The bean last passed to bindView; onClick writes the toggled like status and count back into
     * it.
     */
    private TrendsListBean.DataBean mDataBean;
    private boolean zan = true;
    private String mDescription;
    private Activity mActivity;
    private TrendsFragment mTrendsFragment;
    private String mFaceUrl;
    private String mName;
    private String mPicture;

    //    在该构造方法中传入Activity, Activity是一个上下文对象, 指向当前关联的Activity
    public TrendsHolder3(Activity ctx, TrendsFragment trendsFragment) {
        super();
        // The Activity is kept for UMImage and ShareUtils in onClick; the fragment supplies the
        // view handed to ShareUtils.
        mActivity = ctx;
        mTrendsFragment = trendsFragment;
    }

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent view.
        View view = View.inflate(ZChatApplication.applicationContext, R.layout.trends_item3, null);
        // Both preferences are read once per item view and default to an empty string when
        // missing.
        mFace = SPUtils.getInstance(ZChatApplication.applicationContext).getString("face", "");
        mNick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick", "");
        return view;
    }


    @Override
    public void bindView(TrendsListBean.DataBean data) {
//        bindView方法被调用,就是更新视图,更新数据的时候
        mDataBean = data;
        mPraiseStatus = data.getPraiseStatus();
        // Both branches set the icon, so binding this holder to another bean always replaces the
        // earlier icon.
        if (mPraiseStatus == 1) {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan,0,0,0);
        } else {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan,0,0,0);
        }
        // Appending "" turns the int into its decimal text; passing the int itself to setText
        // would be read as a string resource id.
        mXtTrendsComment.setText(data.getCommentNum() + "");
        mName = data.getName();
        mTvName.setText(mName);
        tv_time.setText(data.getRemainTime());
        List<TrendsListBean.DataBean.CertificatesBean> certificates = data.getCertificates();
        // Only the first certificate's name is shown; INVISIBLE rather than GONE keeps its space
        // in the layout when there is none.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }
        // Four cases: only a job gives five spaces and the job, only a company gives the company
        // and two spaces, neither gives "", both give "company job"; e.g. an empty company and job
        // "Engineer" shows "     Engineer".
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            mTvCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mTvCompany.setText(data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())){
            mTvCompany.setText("");
        } else {
            mTvCompany.setText(data.getCompany() + " " + data.getJob());
        }
        mPraiseNum = data.getPraiseNum();
        mXtTrendsLike.setText(mPraiseNum + "");
        mDescription = data.getDescription();
        mTvContent.setText(mDescription);
        mTvZhuanlanTitle.setText(data.getTitle());
        mId = data.getId();
        mUid = data.getUid();
        // false tells Universal Image Loader not to check the view's actual measured size; the
        // avatar and the column icon both load with the shared ImageLoaderCfg.options.
        ImageAware imageAware = new ImageViewAware(mIvUserPhoto, false);
        ImageLoader instance = ImageLoader.getInstance();
        mFaceUrl = data.getFaceUrl();
        instance.displayImage(mFaceUrl, imageAware, ImageLoaderCfg.options);
        ImageAware imageAware2 = new ImageViewAware(mIvZhuanlanIcon, false);
        ImageLoader instance2 = ImageLoader.getInstance();
        mPicture = data.getPicture();
        instance2.displayImage(mPicture, imageAware2, ImageLoaderCfg.options);
    }

    @OnClick({R.id.iv_xiangxia, R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit, R.id.iv_userPhoto,})
    public void onClick(View view) {
        // Each case matches a view id that the binder wired to this method.
        switch (view.getId()) {
            case R.id.iv_xiangxia:
                ToastUtils.show(ZChatApplication.applicationContext, "弹个窗");
                break;
            case R.id.xt_trends_like://点赞
                // Example: status 0 and count 5 shows 6, sets status 1 and stores 6 in both
                // mPraiseNum and the bean; a second tap shows 5 and stores 5. The pre-increment
                // and pre-decrement keep the field and the bean equal.
                if (mPraiseStatus == 0) {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan,0,0,0);
                    mXtTrendsLike.setText((mPraiseNum + 1) + "");
                    mPraiseStatus = 1;
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mDataBean.setPraiseNum(++mPraiseNum);
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan,0,0,0);
                    mXtTrendsLike.setText((mPraiseNum - 1) + "");
                    mPraiseStatus = 0;
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mDataBean.setPraiseNum(--mPraiseNum);

                }
                // Sent after the local change, for both liking and unliking; datatype 0 selects
                // the like branch of requestData.
                requestData(HttpUrls.NoDialogBox, 0);
                break;
            case R.id.xt_trends_comment://评论,点击进入评论详情页
                Intent intent = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // and not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//                传入本条内容的id
                intent.putExtra("contentId", mId);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
            case R.id.xt_trends_transmit://转发,弹出分享窗口
                // With mId 42 the URL is H5_ZL_DETAILS followed by "42"; the share image is the
                // item's picture URL and the title is its description.
                String url = HttpUrls.H5_ZL_DETAILS + mId;
                UMImage umImage = new UMImage(mActivity, mPicture);
                String title = mDescription;
//               实例化分享类
                ShareUtils share = new ShareUtils(mActivity, url, umImage, title, mTrendsFragment.getView(), mId);
                // getView() on the fragment returns null if the fragment has no view at that
                // point.
                share.initshare();
                break;
            //点击头像,进入个人主页
            case R.id.iv_userPhoto:
                Intent intent2 = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // uid is put as a String while contentId and mPraiseStatus are ints, so the
                // receiving screen must read each with the matching getter.
                intent2.putExtra("uid", mUid + "");
                intent2.putExtra("contentId", mId);
                intent2.putExtra("mPraiseStatus", mPraiseStatus);

                ZChatApplication.applicationContext.startActivity(intent2);
                break;
        }
    }

    /**
     * state is passed through to StringDialogCallback. Only datatype 0 sends anything; any
     * other value does nothing.
     */
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // token and uuid default to an empty string when missing and are sent as they are.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

        if (datatype == 0) {//正文点赞
            try {
                // With mId 42 the map holds type 0, zoneId 42, token and uid; Jackson turns it
                // into one JSON object string, sent as the single query parameter json of a GET to
                // JOB_LIKE.
                Map<String, Object> lhm = new HashMap<String, Object>();
                lhm.put("type", 0);//0状态正文点赞
                lhm.put("zoneId", mId);
                lhm.put("token", token);
                lhm.put("uid", uId);

                objectMapper = new ObjectMapper();
                String json = objectMapper.writeValueAsString(lhm);
                OkHttpUtils.get(HttpUrls.JOB_LIKE)
                        .tag(this)
                        .params("json", json)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", s);
                                // A null body is ignored; otherwise code and msg are read, and a
                                // missing key throws JSONException, which is only logged.
                                if (s != null) {
                                    try {
                                        //                对返回的json格式数据进行解析
                                        JSONObject jsonObject = new JSONObject(s);
                                        int code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        // Only a failure code shows msg; on success nothing is
                                        // shown, and the like state set in onClick stays as it is
                                        // either way.
                                        if (code != HttpUrls.SUCCESS) {
                                            // The toast is posted to the main thread whatever
                                            // thread calls onSuccess.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext, msg);

                                                }
                                            });
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // super.onError runs first so StringDialogCallback's own handling
                                // happens before the network toast.
                                super.onError(call, response, e);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });

            } catch (Exception e) {
                // The outer catch covers the Jackson serialization in writeValueAsString and any
                // error while building the request; it only prints the stack trace.
                e.printStackTrace();
            }
        }
    }
}
