/*
 * Shows one column entry from MyZhuanLanBean.DataBean as a list row and handles taps on its menu,
 * like, comment and share views. createItemView supplies the row view, and the ViewBinder binds
 * its views into the annotated fields. bindView fills those views and copies the id, like count,
 * like status, picture and description into fields that onClick reads later. A like tap updates
 * the row and the bean at once, then requestData sends the like request; a comment tap opens
 * CommentActivity, and a share tap hands the row's data to ShareUtils. bindView must run before
 * any click, because onClick uses mDataBean and the other fields it sets.
 */
package com.dorratra.zcjh.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.Views.XTextView;
import com.dorratra.zcjh.ZChatApplication;
import com.dorratra.zcjh.mode.MyZhuanLanBean;
import com.dorratra.zcjh.ui.Discovery.CommentActivity;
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

public class MyZhuanLanHolder extends BaseHolder<MyZhuanLanBean.DataBean> {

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
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_zhuanlan_icon)
    ImageView mIvZhuanlanIcon;
    @Bind(R.id.tv_zhuanlan_title)
    TextView mTvZhuanlanTitle;
    @Bind(R.id.xt_trends_like)
    XTextView mXtTrendsLike;
    @Bind(R.id.xt_trends_comment)
    XTextView mXtTrendsComment;
    @Bind(R.id.xt_trends_transmit)
    ImageView mXtTrendsTransmit;
    /**
     * The bean last passed to bindView. onClick writes like changes back into it, so the list data
     * matches what the row shows.
     */
    private MyZhuanLanBean.DataBean mDataBean;
    /**
     * The item id. It is sent as zoneId in the like request, passed as contentId to
     * CommentActivity and appended to the share URL.
     */
    private int mId;
    private String mName;
    private String mFaceUrl;
    private String mPicture;
    private String mDescription;
    /**
     * The like count and status as displayed. bindView draws the liked icon only when the status
     * is 1, while onClick treats any value other than 0 as liked.
     */
    private int mPraiseNum;
    private int mPraiseStatus;
    private ObjectMapper objectMapper;
    /**
     * The activity and the layout are stored by the constructor and used only when building
     * ShareUtils for a share tap.
     */
    private Activity mActivity;
    private LinearLayout linearLayout;

    public MyZhuanLanHolder(Activity activity,LinearLayout linearLayout) {
        mActivity = activity;
        this.linearLayout = linearLayout;
    }

    @Override
    protected View createItemView() {
        // The row is inflated with the application context and no parent, so the layout root gets
        // no layout params from the XML until a container adds it.
        return View.inflate(ZChatApplication.applicationContext, R.layout.trends_item3, null);
    }

    @Override
    public void bindView(final MyZhuanLanBean.DataBean data) {
        mDataBean = data;
        // These values are cached in fields so that onClick works on this item's values rather
        // than reading the views.
        mPraiseNum = data.getPraiseNum();
        mId = data.getId();
        mPraiseStatus = data.getPraiseStatus();
        if (mPraiseStatus == 1) {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
        } else {
            mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
        }
        // Concatenating with "" turns the int into text. Passing a bare int to setText would be
        // read as a string resource id.
        mXtTrendsComment.setText("" + data.getCommentNum());

        mName = data.getName();
        mTvName.setText(mName);


        // TextUtils.isEmpty also treats null as empty. For example, company empty and job
        // "Engineer" shows "     Engineer"; company "Acme" with no job shows "Acme  "; both set
        // shows "Acme Engineer"; neither set shows an empty string.
        if(TextUtils.isEmpty(data.getCompany()) &&!TextUtils.isEmpty(data.getJob()) )
        {
            mTvCompany.setText("     "+data.getJob());
        }else if(!TextUtils.isEmpty(data.getCompany())&&TextUtils.isEmpty(data.getJob())){
            mTvCompany.setText(data.getCompany()+"  ");
        }else if(TextUtils.isEmpty(data.getCompany())&&TextUtils.isEmpty(data.getJob())){
            mTvCompany.setText("");
        }else {
            mTvCompany.setText(data.getCompany()+" "+data.getJob());
        }

        List<MyZhuanLanBean.DataBean.CertificatesBean> certificates = data.getCertificates();
        // Only the first certificate's name is shown. INVISIBLE instead of GONE keeps the tag's
        // space, so the row does not shift when an item has no certificate.
        if (certificates != null&&certificates.size()>0) {
            mBq1.setVisibility(View.VISIBLE);
            mBq1.setText(certificates.get(0).getCertifiName());
        } else {
            mBq1.setVisibility(View.INVISIBLE);
        }
        mXtTrendsLike.setText("" + mPraiseNum);
        mDescription = data.getDescription();
        mTvContent.setText(mDescription);
        mTvZhuanlanTitle.setText(data.getTitle());

        mPraiseStatus = data.getPraiseStatus();

        // false tells ImageViewAware not to use the view's measured size when choosing the decode
        // size. getInstance returns the shared loader, so both images go through the same
        // ImageLoader with the same options.
        ImageAware imageAware1 = new ImageViewAware(mIvUserPhoto, false);
        ImageLoader imageLoader1 = ImageLoader.getInstance();
        mFaceUrl = data.getFaceUrl();
        imageLoader1.displayImage(mFaceUrl, imageAware1, ImageLoaderCfg.options);
        ImageAware imageAware2 = new ImageViewAware(mIvZhuanlanIcon, false);
        ImageLoader imageLoader2 = ImageLoader.getInstance();
        mPicture = data.getPicture();
        imageLoader2.displayImage(mPicture, imageAware2, ImageLoaderCfg.options);
    }

    @OnClick({R.id.iv_xiangxia, R.id.xt_trends_like, R.id.xt_trends_comment, R.id.xt_trends_transmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_xiangxia:
                ToastUtils.show(ZChatApplication.applicationContext, "弹窗");
                break;
            case R.id.xt_trends_like:
                // The row updates before any reply arrives. For example, a count of 5 with status
                // 0 shows 6 and sets status 1, and a second tap shows 5 and sets status 0. The new
                // values are written into mDataBean so that a later bindView of the same bean
                // shows them.
                if (mPraiseStatus == 0) {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.click_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum + 1));
                    mPraiseStatus = 1;
                    mDataBean.setPraiseStatus(1);
                    mPraiseNum++;
                    mDataBean.setPraiseNum(mPraiseNum);
                } else {
                    mXtTrendsLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.default_zan, 0, 0, 0);
                    mXtTrendsLike.setText("" + (mPraiseNum - 1));
                    mPraiseStatus = 0;
                    mDataBean.setPraiseStatus(0);
                    mPraiseNum--;
                    mDataBean.setPraiseNum(mPraiseNum);
                }

                // The request carries no like or unlike flag, only type 0 and the item id.
                // NoDialogBox is passed as the dialog state to StringDialogCallback.
                requestData(HttpUrls.NoDialogBox, 0);

                break;
            case R.id.xt_trends_comment:
                // The activity is started from the application context rather than an Activity,
                // and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                Intent in = new Intent(ZChatApplication.applicationContext, CommentActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("contentId", mId);
                ZChatApplication.applicationContext.startActivity(in);
                break;
            case R.id.xt_trends_transmit:
                // The share link is the detail URL with the item id appended. The picture URL
                // becomes the share image and the description becomes the title.
                String  url= HttpUrls.H5_ZL_DETAILS+mId;
                UMImage image=new UMImage(mActivity,mPicture);
                String title=mDescription;
                ShareUtils share=new ShareUtils(mActivity,url,image,title,linearLayout,mId);
                share.initshare();
                break;
            default:
                break;
        }
    }


    /**
     * Reads the token and uuid from SPUtils, falling back to empty strings, and sends them with
     * the item id to JOB_LIKE. state is passed to StringDialogCallback; only dataType 0 does
     * anything.
     */
    public void requestData(int state,int dataType) {
        final String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        final String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        final String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");
        if (dataType == 0) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("type", 0);
                map.put("zoneId", mId);
                map.put("token", token);
                map.put("uid", uId);
                objectMapper = new ObjectMapper();
                // Jackson turns the map into one JSON string, which is sent as the single "json"
                // query parameter.
                String str = objectMapper.writeValueAsString(map);
                LogUtils.e("请求参数：", "zoneId=" + mId);


                // 通过OkHttpUtils的Get方法获取数据(注意结果返回)
                OkHttpUtils.get(HttpUrls.JOB_LIKE)// 请求方式和请求url
                        .tag(this)// tag主要用于取消对应的请求
                        .params("json", str)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext,state) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.e("正文点赞 取消点赞", s);
                                if (s == null) {

                                } else {
                                    try {
                                        JSONObject obj = null;
                                        obj = new JSONObject(s);
                                        // getInt and getString throw JSONException when the key is
                                        // absent; the catch below logs it. Any code other than
                                        // SUCCESS shows the server's msg.
                                        int result_code = obj.getInt("code");//获取返回码
                                        final String msg = obj.getString("msg");
                                        if (result_code == HttpUrls.SUCCESS) {// 成功
                                        } else {
                                            // The toast is posted to the main thread, so it is
                                            // shown from there whatever thread delivers the
                                            // callback.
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
                                // The parent callback handles the error first; the network-failure
                                // toast is then shown on the main thread.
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
                // This catch covers exceptions from writeValueAsString and from building or
                // starting the request.
                e.printStackTrace();
            }
        }
    }
}
