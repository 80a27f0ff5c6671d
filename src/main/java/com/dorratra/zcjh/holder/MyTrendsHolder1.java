/*
 * Displays one feed post in a list row and handles the row's actions. createItemView inflates the
 * layout and caches the current user's face and nick from preferences for sharing. bindView copies
 * the post into the ButterKnife-bound views and keeps id, uid, praise state and count in fields
 * that the click handlers read later. A like tap flips state and count locally, writes them into
 * the same DataBean and sends the toggle through requestData. Other taps open the comment, share,
 * profile or image-viewer screens. Each bindView call overwrites every per-post field, so handlers
 * act on the post bound last.
 */
package com.dorratra.zcjh.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.MyGridView;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.adapter.GridViewAdapter;
import com.dorratra.zcjh.mode.MyDongTaiBean;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Discovery.ShowImageActivity;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.SpanUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrendsHolder1 extends BaseHolder<MyDongTaiBean.DataBean> implements AdapterView.OnItemClickListener {

    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    @Bind(R.id.gv_pictures)
    MyGridView mMyGridView;
    @Bind(R.id.tv_content)
    TextView mTv_content;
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
    @Bind(R.id.tv_reaintime)
    TextView tv_reaintime;
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;


    /**
     * The bound post. onClick writes praise changes back into it, so the bean reflects the toggled
     * state and not only the views.
     */
    private MyDongTaiBean.DataBean mDataBean;
    private ObjectMapper objectMapper;
    private SpannableStringBuilder mWeiBoContent;
    private boolean span = true;
    /**
     * Image URLs of the bound post, cleared and refilled on each bind. It is declared as an
     * ArrayList, which the cast in onItemClick relies on for putStringArrayListExtra.
     */
    private List<String> mShowItem = new ArrayList<String>();

    /**
     * 1 when the current user has liked the post, 0 when not, as set and tested in bindView and
     * onClick.
     */
    private int mPraiseStatus;
    private String mName;
    private int mId;
    private String mFaceUrl;
    private int mUid;
    private int mPraiseNum;
    private Activity mActivity;
    /**
     * Current user's avatar URL and nickname, read from preferences in createItemView. They become
     * the share image and part of the share title.
     */
    private String mFace;
    private String mNick;
    private LinearLayout linearLayout;

    /**
     * The activity is needed to build the UMImage and the share dialog. linearLayout is only
     * passed through to ShareUtils.
     */
    public MyTrendsHolder1(Activity activity, LinearLayout linearLayout) {
        mActivity = activity;
        this.linearLayout = linearLayout;
    }

    @Override
    protected View createItemView() {
        // Inflated with the application context and no parent. Face and nick are read once here,
        // not on each bind, so they hold whatever was stored when the row view was created.
        View view = View.inflate(ZChatApplication.applicationContext, R.layout.trends_item1, null);
        mFace = SPUtils.getInstance(ZChatApplication.applicationContext).getString("face", "");
        mNick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick", "");
        return  view;
    }

    @Override
    public void bindView(MyDongTaiBean.DataBean dataBean) {
        mDataBean = dataBean;

        mPraiseStatus = dataBean.getPraiseStatus();

        // Only status 1 shows the filled like icon; any other value shows the default one.
        if(mPraiseStatus == 1) {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
        } else {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
        }
        mXtTrendsComment.setText(dataBean.getCommentNum() + "");

        mName = dataBean.getName();
        mTvName.setText(mName);

        // 根据公司和职位是否为空拼接显示文本
        if (TextUtils.isEmpty(dataBean.getCompany()) && !TextUtils.isEmpty(dataBean.getJob())) {
            // Example: empty company with job "Engineer" gives five spaces then "Engineer".
            // Company "X" with empty job gives "X" plus two spaces. When both are present they are
            // joined by one space.
            mTvCompany.setText("     " + dataBean.getJob());
        }else if (!TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvCompany.setText(dataBean.getCompany() + "  ");
        }else  if (TextUtils.isEmpty(dataBean.getCompany()) && TextUtils.isEmpty(dataBean.getJob())) {
            mTvCompany.setText("");
        }else {
            mTvCompany.setText(dataBean.getCompany() + " " + dataBean.getJob());
        }

        // Kept in a field so onClick can step the count from this number instead of reading it
        // back from the view.
        mPraiseNum = dataBean.getPraiseNum();
        mXtTrendsLike.setText(mPraiseNum + "");

        mTv_content.setText(dataBean.getContent());

        tv_reaintime.setText(dataBean.getRemainTime());


        mId = dataBean.getId();
        mUid = dataBean.getUid();



        // Only the first certificate's name is shown. INVISIBLE, unlike GONE, keeps the label's
        // space, so the row layout does not shift between posts.
        final List<MyDongTaiBean.DataBean.CertificatesBean> certificates = dataBean.getCertificates();
        if(certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        }else {
            mBq1.setVisibility(View.INVISIBLE);
        }

        // The false flag tells the image loader not to measure the view's actual size when
        // choosing the decode size.
        ImageAware imageAware = new ImageViewAware(mIvUserPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        mFaceUrl = dataBean.getFaceUrl();
        imageLoader.displayImage(mFaceUrl, imageAware, ImageLoaderCfg.options);


        // The text is read back from mTv_content, so the setText call above must run first. The
        // next line reads the result back with its spans for the smiley pass.
        mWeiBoContent = SpanUtils.formatWeiBoContent(ZChatApplication.applicationContext, mTv_content.getText().toString(), mTv_content);
        mTv_content.setText(mWeiBoContent);
        mTv_content.setText(EaseSmileUtils.getSmiledText(ZChatApplication.applicationContext, mTv_content.getText()));

        // Cleared before the refill so images from the previously bound post do not remain. A new
        // adapter is built over this list on every bind.
        mShowItem.clear();
        List<String> images = dataBean.getImages();
        mShowItem.addAll(images);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(mShowItem);

        mMyGridView.setAdapter(gridViewAdapter);

        // The holder itself handles grid item taps and opens the image viewer at the tapped
        // position.
        mMyGridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.xt_trends_like, R.id.xt_trends_transmit, R.id.xt_trends_comment, R.id.iv_userPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xt_trends_like:
                // Example: status 0 with count 4 shows the liked icon and "5", then status becomes
                // 1 and count 5. A second tap shows the default icon and "4". The text is computed
                // from the old count before the field changes, so view and field end equal.
                if (mPraiseStatus == 0) {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                    mXtTrendsLike.setText((mPraiseNum + 1) + "");

                    mPraiseStatus = 1;//1已经点赞
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mPraiseNum += 1;
                    mDataBean.setPraiseNum(mPraiseNum);
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                    mXtTrendsLike.setText((mPraiseNum - 1) + "");

                    mPraiseStatus = 0;//0未点赞
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mPraiseNum -= 1;
                    mDataBean.setPraiseNum(mPraiseNum);
                }
                // Sent after the local change. The request carries no like or unlike flag, so it
                // serves both directions. A non-success reply only shows a toast, and the local
                // toggle stays.
                requestData(HttpUrls.NoDialogBox, 0);

                break;
            case R.id.xt_trends_comment:
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added. The post id travels as contentId.
                Intent intent = new Intent(ZChatApplication.applicationContext, CommentActivity.class);

                intent.putExtra("contentId", mId);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ZChatApplication.applicationContext.startActivity(intent);
                break;
            case R.id.xt_trends_transmit:
                // The link is the post detail URL with the post id appended. The image and title
                // use the current user's cached avatar and nickname, not the post author's.
                String url = HttpUrls.H5_DT_DETAILS + mId ;

                UMImage image = new UMImage(mActivity, mFace);

                String title = mNick + "给大家分享一条价值动态";
                ShareUtils share = new ShareUtils(mActivity, url, image, title, linearLayout, mId);
                share.initshare();
                break;
            case R.id.iv_userPhoto:
                Intent infoIntent = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // uid is sent as a String while contentId and mPraiseStatus are ints, so the
                // receiving screen must read each with the matching getter type.
                infoIntent.putExtra("uid", "" + mUid);
                infoIntent.putExtra("contentId", mId);
                infoIntent.putExtra("mPraiseStatus", mPraiseStatus);
                ZChatApplication.applicationContext.startActivity(infoIntent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ZChatApplication.applicationContext, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // position is the tapped grid index and becomes the first image the viewer shows.
        intent.putExtra("imagepoint", position);
        intent.putStringArrayListExtra("showimages", (ArrayList<String>) mShowItem);
        ZChatApplication.applicationContext.startActivity(intent);
    }


    /**
     * 点赞（取消点赞）正文
     *
     * @param state 加载对话框的显示方式
     * @param datatype 0:点赞（取消点赞）正文
     */
    public void requestData(int state, int datatype) {

        // Read from preferences on every call. A missing value becomes an empty string and is sent
        // as is.
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (datatype == 0) {
            try {
                // The parameters are serialized by Jackson into one JSON string, sent as the
                // single query parameter json on a GET. type is fixed at 0, the post-like case.
                Map<String, Object> map = new HashMap<String,Object>();
                map.put("type",0);
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                objectMapper = new ObjectMapper();
                String contentString = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "zoneId=" + mId);

                OkHttpUtils.get(HttpUrls.JOB_LIKE)
                        .tag(this)
                        .params("json", contentString)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {

                            @Override
                            public void onSuccess(String jsonData, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", jsonData);
                                if (jsonData != null) {
                                    try {
                                        final JSONObject jsonObject = new JSONObject(jsonData);
                                        // getInt and getString throw JSONException when code or
                                        // msg is missing, and the catch below only logs it. A
                                        // success code gives no visible feedback.
                                        int result_code = jsonObject.getInt("code");
                                        final String msg = jsonObject.getString("msg");

                                        if (result_code != HttpUrls.SUCCESS) {
                                            // The toast goes through ThreadUtils.runOnMainThread
                                            // so it shows on the UI thread whichever thread the
                                            // callback runs on.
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
                                // super.onError runs first so the callback's own error handling
                                // still happens before the network toast.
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
                // Any exception while building or sending the request, such as a serialization
                // failure, is only printed. The like then stays toggled on screen with nothing
                // sent.
                e.printStackTrace();
            }
        }
    }

}
