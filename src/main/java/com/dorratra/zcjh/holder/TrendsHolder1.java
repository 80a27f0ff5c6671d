/*
 * Fills one row of the trends list from a TrendsListBean.DataBean and handles taps on it.
 * createItemView inflates the row and reads the logged-in user's face and nick from SPUtils.
 * bindView copies the bean's id, uid and praise values into fields and fills the text, avatar and
 * picture grid. onClick and onItemClick then use those fields to toggle a like, open comments,
 * share, open the poster's profile or show the pictures full screen. A like is applied to the
 * views and the bean at once, then requestData reports it to the server and undoes it if the
 * server returns an error code.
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
import com.dorratra.zcjh.mode.TrendsListBean;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
import com.dorratra.zcjh.ui.Discovery.ShowImageActivity;
import com.dorratra.zcjh.ui.Discovery.TrendsFragment;
import com.dorratra.zcjh.ui.Mine.MyUserInfoShowActivity;
import com.dorratra.zcjh.utils.ImageLoaderCfg;
import com.dorratra.zcjh.utils.LogUtils;
import com.dorratra.zcjh.utils.ShareUtils;
import com.dorratra.zcjh.utils.ThreadUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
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

public class TrendsHolder1 extends BaseHolder<TrendsListBean.DataBean> implements AdapterView.OnItemClickListener {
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
    @Bind(R.id.iv_userPhoto)
    CircleTextImageView mIvUserPhoto;


    private TextView mTv_time;

    @Bind(R.id.tv_content)
    TextView mTv_content;
    @Bind(R.id.gv_pictures)
    MyGridView mMyGridView;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;

    @Bind(R.id.ll_trends_item)
    LinearLayout ll_trends_item;




    private SpannableStringBuilder mWeiBoContent;
    /**
     * The list object is never replaced, only cleared and refilled, so the adapter and the image
     * viewer intent always see the pictures of the current row.
     */
    private List<String> mShowItem = new ArrayList<>();
    private Activity mActivity;
    private TrendsFragment mTrendsFragment;
    /**
     * mFace and mNick belong to the logged-in user, read from preferences once per holder. They
     * are used for sharing, not for showing the poster.
     */
    private String mFace;
    private String mName;
    private String mNick;
    private int mId;


    public  TrendsHolder1(Activity activity, TrendsFragment trendsFragment){
        mActivity = activity;
        mTrendsFragment = trendsFragment;
    }
    @Override
    protected View createItemView() {

        View view = View.inflate(ZChatApplication.applicationContext, R.layout.trends_item1, null);
        mTv_time = (TextView) view.findViewById(R.id.tv_reaintime);
        // The empty string is used when the user has no stored face or nick.
        mFace = SPUtils.getInstance(ZChatApplication.applicationContext).getString("face", "");
        mNick = SPUtils.getInstance(ZChatApplication.applicationContext).getString("nick", "");
        return view;
    }

    private String mFaceUrl;
    /**
     * mPraiseStatus is 1 when liked and 0 when not. onClick and the request callback change these
     * copies together with the bean.
     */
    private int mPraiseStatus;
    private int mPraiseNum;
    private int mUid;
    private TrendsListBean.DataBean mDataBean;

    @Override
    public void bindView(TrendsListBean.DataBean dataBean) {


        // Keeping the bean lets a like tap write back to it, so the row shows the same state when
        // the list binds it again.
        mPraiseStatus = dataBean.getPraiseStatus();
        mDataBean = dataBean;
        if (mPraiseStatus == 1) {  //点赞

            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
        } else {  //没点赞

            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
        }

        mXtTrendsComment.setText(dataBean.getCommentNum() + "");
        mName = dataBean.getName();
        mTvName.setText(mName);
        // Four cases for the company line. For example, company "" and job "Dev" gives five spaces
        // then "Dev". Company "Acme" and job "" gives "Acme" plus two spaces. Both empty gives "".
        // Both set gives "Acme Dev".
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
        mXtTrendsLike.setText(mPraiseNum + "");
        mTv_content.setText(dataBean.getContent());
        mTv_time.setText(dataBean.getRemainTime());

        List<TrendsListBean.DataBean.CertificatesBean> certificates = dataBean.getCertificates();
        // Only the first certificate's name is shown, even when there are several.
        if (certificates != null && certificates.size() > 0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        } else {
            // INVISIBLE still keeps the tag's space in the layout, so the row's layout does not
            // shift when there is no certificate.
            mBq1.setVisibility(View.INVISIBLE);

        }
        mId = dataBean.getId();
        mUid = dataBean.getUid();
        ImageAware imageAware = new ImageViewAware(mIvUserPhoto, false);
        ImageLoader imageLoader = ImageLoader.getInstance();
        mFaceUrl = dataBean.getFaceUrl();
        imageLoader.displayImage(mFaceUrl, imageAware, ImageLoaderCfg.options);
        // This reads back the text set from getContent above and replaces it with the version that
        // has smileys, so it has to run after that setText.
        mTv_content.setText(EaseSmileUtils.getSmiledText(ZChatApplication.applicationContext,
                mTv_content.getText().toString()));
        // Clearing first keeps a recycled holder from adding this row's pictures to the previous
        // row's.
        mShowItem.clear();
        List<String> images = dataBean.getImages();
        mShowItem.addAll(images);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(mShowItem);
        mMyGridView.setAdapter(gridViewAdapter);
        mMyGridView.setOnItemClickListener(this);
        // With both flags true, Universal Image Loader pauses loading while the grid is scrolled
        // or flung.
        mMyGridView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

    }

    /**
     * iv_xiangxia only shows a toast. The other cases act on the values bindView stored.
     */
    @OnClick({R.id.iv_xiangxia, R.id.xt_trends_comment, R.id.xt_trends_like, R.id.xt_trends_transmit, R.id.iv_userPhoto})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_xiangxia:
                ToastUtils.show(ZChatApplication.applicationContext, "弹窗");
                break;
            case R.id.xt_trends_like:

                // Example: status 0 with 5 likes becomes status 1, the click_zan icon and "6". A
                // second tap brings it back to 0 and "5". The view is updated before the server is
                // asked.
                if (mPraiseStatus == 0) {  //没点赞

                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                    mXtTrendsLike.setText((mPraiseNum + 1) + "");
                    mPraiseStatus = 1;
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mPraiseNum = mPraiseNum + 1;
                    mDataBean.setPraiseNum(mPraiseNum);
                } else {  //点赞

                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                    mXtTrendsLike.setText((mPraiseNum - 1) + "");
                    mPraiseStatus = 0;
                    mDataBean.setPraiseStatus(mPraiseStatus);
                    mPraiseNum = mPraiseNum - 1;
                    mDataBean.setPraiseNum(mPraiseNum);
                }
                // Sends the like toggle with NoDialogBox as the callback's state and datatype 0.
                requestData(HttpUrls.NoDialogBox,0);
                break;
            case R.id.xt_trends_comment:
                Intent intent = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                // The activity is started from the application context, not an activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("contentId", mId);
                intent.putExtra("mPraiseStatus", mPraiseStatus);
                ZChatApplication.applicationContext.startActivity(intent);

                break;
            case R.id.xt_trends_transmit:
                // The share link is the detail page for this post's id. The thumbnail and title
                // use the logged-in user's face and nick, not the poster's.
                String url = HttpUrls.H5_DT_DETAILS + mId;
                UMImage thumb = new UMImage(mActivity, mFace);
                String title = mNick + "给大家分享一条价值动态";
                ShareUtils shareUtils = new ShareUtils(mActivity, url, thumb, title, mTrendsFragment.getView(), mId);
                shareUtils.initshare();
                break;
            case R.id.iv_userPhoto:
                Intent infoIntent = new Intent(ZChatApplication.applicationContext, MyUserInfoShowActivity.class);
                infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The uid goes in as a String extra, so the receiver has to read it as a string.
                infoIntent.putExtra("uid", mUid + "");
                ZChatApplication.applicationContext.startActivity(infoIntent);
                break;
        }
    }



    /**
     * Opens the full-screen viewer at the tapped position with the whole picture list of this row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击了图片
        Intent intent = new Intent(ZChatApplication.applicationContext, ShowImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("imagepoint", position);
        // mShowItem is created as an ArrayList, so this cast succeeds.
        intent.putStringArrayListExtra("showimages", (ArrayList<String>) mShowItem);
        ZChatApplication.applicationContext.startActivity(intent);
    }
    private ObjectMapper objectMapper;

    /**
     * Only datatype 0 sends a request; any other value returns without doing anything. state is
     * passed through to StringDialogCallback.
     */
    public void requestData(final int state, final int datatype) {
        SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (datatype == 0) {
            try {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("type", 0);//点赞
                params.put("zoneId", mId);
                params.put("token", token);
                params.put("uid", uId);
                objectMapper = new ObjectMapper();
                // Jackson turns the map into one JSON string, which is sent as the single "json"
                // query parameter of a GET request.
                String jsons = objectMapper.writeValueAsString(params);
                // Tagging the request with this holder lets OkHttpUtils find it by tag later.
                GetRequest request = OkHttpUtils.get(HttpUrls.JOB_LIKE).tag(this)
                        .params("json", jsons);
                request.execute(new StringDialogCallback(ZChatApplication.applicationContext, state) {
                    @Override
                    public void onSuccess(String s, Call call, Response response){  //s就是请求返回来的结果
                        LogUtils.e("正文点赞 取消点赞", s);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int result_code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // The like was already applied in onClick. A code other than
                                // HttpUrls.SUCCESS shows the server's msg and runs the toggle once
                                // more to undo it.
                                if (result_code != HttpUrls.SUCCESS) {
                                    // The views can only be changed on the main thread, so the
                                    // rollback is posted there.
                                    ThreadUtils.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtils.showShort(ZChatApplication.applicationContext, msg);
                                            // This branch flips the current state rather than
                                            // restoring a saved one. For example, status 1 with 6
                                            // likes goes back to status 0 with 5.
                                            if (mPraiseStatus == 0) {

                                                mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                                                mXtTrendsLike.setText((mPraiseNum + 1) + "");
                                                mPraiseStatus = 1;
                                                mDataBean.setPraiseStatus(mPraiseStatus);
                                                mPraiseNum = mPraiseNum + 1;
                                                mDataBean.setPraiseNum(mPraiseNum);
                                            }else {

                                                mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                                                mXtTrendsLike.setText((mPraiseNum - 1) + "");
                                                mPraiseStatus = 0;
                                                mDataBean.setPraiseStatus(mPraiseStatus);
                                                mPraiseNum = mPraiseNum - 1;
                                                mDataBean.setPraiseNum(mPraiseNum);
                                            }
                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                // A reply that is not JSON, or has no code or msg, ends up here.
                                // It is only logged, and the like stays as set.
                                LogUtils.e("JSONObject解析出错", e.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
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
                e.printStackTrace();
            }
        }
    }
}
