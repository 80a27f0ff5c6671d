/*
 * Fills one row of a post list from a TrendsListBean.DataBean and handles taps on that row.
 * createItemView inflates the row and reads the current user's face and nick from SPUtils.
 * bindView copies the bean into the views and keeps the post id, author uid, like count, like
 * status and the bean itself in fields. onClick works from that state: a like tap flips it in the
 * views and in the bean, and requestData then sends it to the server; the other taps open the
 * comment screen, share the post or open the author's profile. bindView must run before any tap,
 * because onClick reads the fields it sets.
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

public class TrendsHolder2 extends BaseHolder<TrendsListBean.DataBean> {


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
    @Bind(R.id.imageView5)
    ImageView mImageView5;
    @Bind(R.id.tv_mingpian_name)
    TextView mTvMingpianName;
    @Bind(R.id.tv_mingpian_company)
    TextView mTvMingpianCompany;
    @Bind(R.id.tv_reaintime)
    TextView tv_time;
    /**
     * Given by the constructor and used only by the share action.
     */
    private Activity mActivity;
    /**
     * Post id; bindView sets it, and it is sent with the like request, passed to the comment and
     * profile screens and appended to the share link.
     */
    private int mId;
    /**
     * Author id; it is passed only to the profile screen.
     */
    private int mUid;
    private String mNick;
    private String mFace;
    private String mName;
    /**
     * Like count and like state for this row; a like tap changes both and writes them back into
     * mDataBean.
     */
    private int mPraiseNum;
    private int mPraiseStatus;
    private TrendsFragment mTrendsFragment;
    private ObjectMapper objectMapper;
    private String mFaceUrl;
    private TrendsListBean.DataBean mDataBean;

    public TrendsHolder2(Activity activity, TrendsFragment trendsFragment) {
        this.mActivity = activity;
        this.mTrendsFragment = trendsFragment;
    }

    @Override
    protected View createItemView() {
        // The view is inflated against the application context with no parent view.
        View view = View.inflate(ZChatApplication.applicationContext, R.layout.trends_item2, null);//布局文件是ListView条目要展示的布局.
        // Face and nick belong to the signed-in user, not to the post author, and they are read
        // once for each row view, not on each bind.
        mFace = SPUtils.getInstance(ZChatApplication.applicationContext).getString("face", "");
        mNick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick", "");
        return view;
    }

    @Override
    public void bindView(TrendsListBean.DataBean data) {
        //配置已经知道的比较多的信息
        mDataBean = data;
        mPraiseStatus = data.getPraiseStatus();
        // Status 1 shows the liked icon, and any other value shows the default icon.
        if (mPraiseStatus == 1) {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
        } else {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
        }


        mXtTrendsComment.setText("" + data.getCommentNum());
        mName = data.getName();//设置名字
        mTvName.setText(mName);
// 名字区域判断(名字   公司   职位):
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            // The four branches give: job only, the job after five spaces; company only, the
            // company followed by two spaces; both empty, blank; both set, company and job joined
            // by one space, so company A and job B show as "A B".
            mTvCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mTvCompany.setText(data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mTvCompany.setText("");
        } else {
            mTvCompany.setText(data.getCompany() + " " + data.getJob());
        }

        mPraiseNum = data.getPraiseNum();
        // Adding the int to an empty string makes it text, because setText with a bare int would
        // be read as a resource id.
        mXtTrendsLike.setText("" + mPraiseNum);

        mTvContent.setText(data.getDescription());


        mId = data.getId();
        mUid = data.getUid();

        mTvMingpianName.setText(mName);
        tv_time.setText(data.getRemainTime());//剩余时间


        List<TrendsListBean.DataBean.CertificatesBean> certificates = data.getCertificates();//认证

        // Only the first certificate name is shown. A null or empty list hides the label with
        // INVISIBLE, so the label still keeps its space in the row.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }


// 名片职位区域判断(公司   职位):
        if (TextUtils.isEmpty(data.getCompany()) && !TextUtils.isEmpty(data.getJob())) {
            // The same four cases as the company line above, written into the card area.
            mTvMingpianCompany.setText("     " + data.getJob());
        } else if (!TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mTvMingpianCompany.setText(data.getCompany() + "  ");
        } else if (TextUtils.isEmpty(data.getCompany()) && TextUtils.isEmpty(data.getJob())) {
            mTvMingpianCompany.setText("");
        } else {
            mTvMingpianCompany.setText(data.getCompany() + " " + data.getJob());
        }


        //显示头像
        ImageAware imageAware = new ImageViewAware(mIvUserPhoto, false);//封装图片与控件
        // The round avatar and mImageView5 both load the same face URL through the shared
        // ImageLoader with the same display options.
        ImageLoader imageLoader1 = ImageLoader.getInstance();
        imageLoader1.displayImage(data.getFaceUrl(), imageAware, ImageLoaderCfg.options);

        ImageAware imageAware1 = new ImageViewAware(mImageView5, false);//封装图片与控件
        ImageLoader imageLoader = ImageLoader.getInstance();
        mFaceUrl = data.getFaceUrl();
        imageLoader.displayImage(mFaceUrl, imageAware1, ImageLoaderCfg.options);

    }


    @OnClick({R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit, R.id.iv_xiangxia, R.id.iv_userPhoto})
    public void onClick(View view) {
        // Only the five ids named in the annotation arrive here, because those are the only views
        // the binder gave a listener.
        switch (view.getId()) {
            case R.id.xt_trends_like:
                // Status 0 means not liked; any other value is treated as liked and undone. With 5
                // likes and status 0, a tap shows 6 and sets status 1. The bean is updated too, so
                // a rebind shows the new state.
                if (mPraiseStatus == 0) {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum + 1));
                    mPraiseStatus = 1;
                    mPraiseNum = mPraiseNum + 1;
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum - 1));
                    mPraiseStatus = 0;
                    mPraiseNum = mPraiseNum - 1;
                }
                mDataBean.setPraiseStatus(mPraiseStatus);
                mDataBean.setPraiseNum(mPraiseNum);

                /**
                 * 访问网络
                 */
                requestData(HttpUrls.NoDialogBox, 0);

                break;
            case R.id.xt_trends_comment:
                //评论
                Intent intent1 = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                // The activity is started from the application context and not from an activity,
                // so FLAG_ACTIVITY_NEW_TASK is required.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("contentId", mId);
                ZChatApplication.applicationContext.startActivity(intent1);
                break;
            case R.id.xt_trends_transmit:
                //转发
                String urlShare = HttpUrls.H5_DT_DETAILS + mId;
                UMImage image = new UMImage(mActivity, mFace);
                String title = mNick + "给大家分享一条价值动态";
                // The fragment's root view is passed to ShareUtils, and getView() returns null
                // while the fragment has no view.
                ShareUtils shareUtils = new ShareUtils(mActivity, urlShare, image, title, mTrendsFragment.getView());
                shareUtils.initshare();
                break;
            case R.id.iv_xiangxia:
                //弹窗

                ToastUtils.show(ZChatApplication.applicationContext, "弹窗");
                break;
            case R.id.iv_userPhoto:
                //跳转详情
                Intent intent = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // uid goes as a String built by concatenation, while contentId and mPraiseStatus
                // go as ints, so the profile screen must read each extra with the matching type.
                intent.putExtra("uid", "" + mUid);
                intent.putExtra("contentId", mId);
                intent.putExtra("mPraiseStatus", mPraiseStatus);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
        }

    }

    /**
     * 参数说明：
     * type 0:表示点赞
     * zoneId：动态id
     * token：登陆时获取的token
     *
     * @param state 是否显示弹窗
     * @param datatype 判断是直接点赞还是点击后跳转点赞
     */
    public void requestData(int state, int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        // Token and uuid fall back to an empty string when they are not stored.
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uuid = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        // Only datatype 0 builds and sends a request; any other value returns without a network
        // call.
        if (datatype == 0) {//直接点赞
            //设置请求参数
            try {
                Map<String, Object> map = new HashMap<>();
                int type = 0;
                map.put("type", type);//0点赞
                map.put("zoneId", mId);//动态id
                map.put("token", token);
                map.put("uid", uuid);
                // Jackson writes the map as one JSON object, for example type 0 and zoneId 42 with
                // the token and uid strings. HashMap keeps the keys in no fixed order.
                objectMapper = new ObjectMapper();
                String json = objectMapper.writeValueAsString(map);
                // 日志中隐藏token
                LogUtils.e("请求参数：", TextUtils.isEmpty(token) ? json : json.replace(token, "***"));
                //访问网络
                OkHttpUtils.get(HttpUrls.JOB_LIKE)
                        .tag(this)
                        .params("json", json)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                            // The whole JSON goes as a single query parameter named json on a GET.
                            // The callback is tagged with this holder, and state is passed to
                            // StringDialogCallback. The like on screen was already changed in
                            // onClick, and this callback leaves it as it is.
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            LogUtils.e("正文点赞 取消点赞",s);

                                if(s!=null){
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        // getInt and getString throw JSONException when code or
                                        // msg is missing, and the catch below only logs it.
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");
                                        // The server's msg is shown only when code differs from
                                        // HttpUrls.SUCCESS; a successful reply shows nothing.
                                        if (result_code != HttpUrls.SUCCESS) {

                                            // The toast goes through runOnMainThread so that it
                                            // reaches the UI thread whichever thread runs the
                                            // callback.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort(ZChatApplication.applicationContext,msg);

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
                                // The base callback's onError runs first, and then a
                                // network-failure toast is posted to the main thread.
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
                // A failure while building or sending the request is only printed; no toast
                // appears, and the like count stays changed on screen and in the bean.
                e.printStackTrace();
            }

        }

    }


}
