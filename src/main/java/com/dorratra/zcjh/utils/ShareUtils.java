/*
 * Builds and shows bottom-sheet popups for an Activity: a share sheet that sends a title, fixed
 * text, image and link to a chosen social platform, and a payment sheet where one of six price
 * buttons is picked and a payment method is chosen from a second, centered popup. Both sheets use
 * the same popupWindowshare field, so whichever of initshare or liveEPay runs first decides which
 * layout that window holds. When the share SDK reports success, umShareListener calls requestData,
 * which reads the token and uid from SPUtils and sends a GET with a JSON parameter. That JSON
 * holds the zoneId from the constructor and the source code set by the platform button that was
 * tapped. Price clicks go to this class's own onClick, and the payment-method chooser lives in the
 * separate popupWindow field.
 */
package com.dorratra.zcjh.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.ZChatApplication;
import com.hyphenate.easeui.http.HttpUrls;
import com.hyphenate.easeui.http.callback.StringDialogCallback;
import com.hyphenate.easeui.utils.SPUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one share popup or one live-pay popup for an Activity, anchored at anchorView, and reports a
 * completed share to the server through requestData.
 */
public class ShareUtils implements View.OnClickListener {

    /**
     * Share content from the constructor: the image and target URL go to every ShareAction, and
     * the title goes to every platform except SINA.
     */
    private UMImage image;
    private String url;
    private String title;
    /**
     * Used for inflating layouts, building ShareActions and reading resources, so it must stay
     * alive while a popup is showing.
     */
    private Activity activity;
    /**
     * Shared by initshare and liveEPay. After one of them creates it, the other only re-shows it,
     * so one instance should serve only one kind of sheet.
     */
    private PopupWindow popupWindowshare;
    private LayoutInflater inflatershare;
    /**
     * Passed to showAtLocation by both sheets and the chooser. Only its window token is used, so
     * its position inside the window has no effect.
     */
    private View anchorView;


    /**
     * This constructor leaves zoneId at its default of 0, and that 0 is what requestData later
     * sends as zoneId.
     */
    public ShareUtils(Activity activity, String url, UMImage image, String title, View view) {

        this.activity = activity;
        this.url = url;
        this.image = image;
        this.title = title;
        anchorView = view;
        source = 0;
    }
    /**
     * Same as the first constructor, but it also stores the zone id that requestData reports after
     * a successful share.
     */
    public ShareUtils(Activity activity, String url, UMImage image, String title, View view, int zoneid) {

        this.activity = activity;
        this.url = url;
        this.image = image;
        this.title = title;
        anchorView = view;
        zoneId = zoneid;
        source = 0;
    }

    /**
     * Shows the share sheet at the bottom of anchorView's window. anchorView must already be attached to a
     * window, or showAtLocation fails.
     */
    public void initshare() {
        inflatershare = LayoutInflater.from(activity);
        // The layout is inflated and its listeners are wired only on the first call. Later calls
        // re-show the same window, so the button animations also run only once.
        if (popupWindowshare == null) {
            View view = inflatershare.inflate(R.layout.pop_share, null);
            popupWindowshare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // The popup is MATCH_PARENT in both directions, so its root covers the screen; a tap
            // on the root outside the buttons closes the sheet.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowshare.dismiss();
                }
            });
            LinearLayout weixin = (LinearLayout) view.findViewById(R.id.share_weixin);
            LinearLayout weixinF = (LinearLayout) view.findViewById(R.id.share_friend);
            LinearLayout sina = (LinearLayout) view.findViewById(R.id.share_sina);
            LinearLayout qq = (LinearLayout) view.findViewById(R.id.share_qq);
            ImageView tv_cancel = (ImageView) view.findViewById(R.id.share_cancel);

            // All four platform rows and the cancel icon share clickListener, which tells them
            // apart by view id.
            weixin.setOnClickListener(clickListener);
            weixinF.setOnClickListener(clickListener);
            qq.setOnClickListener(clickListener);
            sina.setOnClickListener(clickListener);
            tv_cancel.setOnClickListener(clickListener);

            //动画
            Animation animation = AnimationUtils.loadAnimation(activity,R.anim.myanim);
            weixin.startAnimation(animation);
            weixinF.startAnimation(animation);
            qq.startAnimation(animation);
            sina.startAnimation(animation);
        }
        // These settings are applied on every call, including calls that reuse an existing window.
        popupWindowshare.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowshare.setFocusable(true);
        popupWindowshare.setOutsideTouchable(true);
        // Before API 23, a PopupWindow with no background drawable does not close on an outside
        // touch or the back key; setting one makes setOutsideTouchable work.
        ColorDrawable dw = new ColorDrawable(100);
        popupWindowshare.setBackgroundDrawable(dw);
        popupWindowshare.update();
        popupWindowshare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowshare.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the payment sheet at the bottom of anchorView's window. Its price buttons, method icon
     * and confirm button all report to this class's onClick, which relies on the view fields bound
     * here.
     */
    public void liveEPay() {
        inflatershare = LayoutInflater.from(activity);
        // The price and pay views are looked up only when the window is first created. If
        // initshare created popupWindowshare first, these fields stay null and this call re-shows
        // the share layout.
        if (popupWindowshare == null) {
            View view = inflatershare.inflate(R.layout.pop_live_play, null);
            popupWindowshare = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mTv_price1 = (TextView) view.findViewById(R.id.tv_price1);
            mTv_price2 = (TextView) view.findViewById(R.id.tv_price2);
            mTv_price3 = (TextView) view.findViewById(R.id.tv_price3);
            mTv_price4 = (TextView) view.findViewById(R.id.tv_price4);
            mTv_price5 = (TextView) view.findViewById(R.id.tv_price5);
            mTv_price6 = (TextView) view.findViewById(R.id.tv_price6);
            mTv_pay_allnum= (TextView) view.findViewById(R.id.tv_pay_allnum);
            mIv_pay_style = (ImageView) view.findViewById(R.id.iv_pay_style);
            mTv_sure_pay = (TextView) view.findViewById(R.id.tv_sure_pay);

            mTv_price1.setOnClickListener(this);
            mTv_price2.setOnClickListener(this);
            mTv_price3.setOnClickListener(this);
            mTv_price4.setOnClickListener(this);
            mTv_price5.setOnClickListener(this);
            mTv_price6.setOnClickListener(this);
            mIv_pay_style.setOnClickListener(this);
            mTv_sure_pay.setOnClickListener(this);

        }
        popupWindowshare.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindowshare.setFocusable(true);
        popupWindowshare.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindowshare.setBackgroundDrawable(dw);
        popupWindowshare.update();
        popupWindowshare.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindowshare.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Reports a completed share to HttpUrls.JOB_SHARE. tag is passed to StringDialogCallback, and
     * any datatype other than 0 does nothing. It runs when umShareListener.onResult fires, so
     * source holds the value set by the last platform button tapped.
     */
    public void requestData(int tag,int datatype) {
        // Missing preferences come back as the empty-string default, so the request is still sent,
        // with an empty token or uid.
        String serialId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("serialId", "");
        String token = SPUtils.getInstance(ZChatApplication.applicationContext).getString("token", "");
        String uId = SPUtils.getInstance(ZChatApplication.applicationContext).getString("uuid", "");

        if(datatype==0){
            try {
                // Example for a QQ share on an instance built with zoneid 5: type 0, zoneId 5,
                // status 1, toUid 0, the stored token and uid, and source 2.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("type", 0);
                map.put("zoneId", zoneId);
                map.put("status", 1);
                map.put("toUid", 0);
                map.put("token", token);
                map.put("uid", uId);
                map.put("source", source);
                // A new ObjectMapper is created on every call and stored in the field, where it is
                // then reused to log the copy of the map.
                objectMapper = new ObjectMapper();
                // writeValueAsString throws checked exceptions; the outer catch handles them, and
                // in that case no request is sent.
                String json = objectMapper.writeValueAsString(map);
                // log the parameters without the token
                Map<String, Object> logMap = new HashMap<String, Object>(map);
                logMap.remove("token");
                LogUtils.e("请求参数：", objectMapper.writeValueAsString(logMap));
                // The whole parameter map goes as one query parameter named json, not as separate
                // parameters. tag(this) registers the request under this instance.
                OkHttpUtils.get(HttpUrls.JOB_SHARE).tag(this)
                        .params("json", json)
                        .execute(new StringDialogCallback(ZChatApplication.applicationContext, tag) {

                            @Override
                            public void onSuccess(final String jsonData, Call call, Response response) {
                                LogUtils.e("正文分享", jsonData);
                                // A null body skips parsing, so nothing more happens for it.
                                if (null != jsonData) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // getInt and getString throw JSONException when code or
                                        // msg is missing or has the wrong type; the catch below
                                        // logs this and does not rethrow it.
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        if (code == HttpUrls.SUCCESS) {
                                        }
                                    } catch (JSONException e) {
                                        LogUtils.e("JSONObject解析出错", e.toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // The superclass handler runs before the toast is posted through
                                // ThreadUtils.runOnMainThread.
                                super.onError(call, response, e);
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(ZChatApplication.applicationContext, "获取失败，请检查网络！");
                                    }
                                });
                            }
                        });
            }catch(Exception e){
                // Failures here are only printed to the stack trace, and the user sees no message.
                e.printStackTrace();
            }


        }
    }


    /**
     * Each branch sets source before calling share(), because requestData reads the field later
     * when the SDK calls onResult. Both WEIXIN and WEIXIN_CIRCLE report source 0.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_weixin:
                    source = 0;
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withTitle(title).withText("职印--有态度的职场生态平台").withMedia(image).withTargetUrl(url)
                            .share();
                    break;
                case R.id.share_friend:
                    source = 0;
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withTitle(title).withText("职印--有态度的职场生态平台").withMedia(image).withTargetUrl(url)
                            .share();
                    break;
                case R.id.share_sina:
                    // SINA reports source 3 and, unlike the other platforms, sets no title: only
                    // the fixed text, image and target URL.
                    source = 3;
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withText("职印--有态度的职场生态平台").withMedia(image).withTargetUrl(url)
                            .share();
                    break;
                case R.id.share_qq:
                    // QQ reports source 2.
                    source = 2;
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withTitle(title).withText("职印--有态度的职场生态平台").withMedia(image).withTargetUrl(url)
                            .share();
                    break;
                // Cancel only closes the sheet and leaves source unchanged.
                case R.id.share_cancel:
                    popupWindowshare.dismiss();
                    break;
            }
        }
    };
    /**
     * Only a successful result reports to the server; errors and cancels are ignored, so
     * requestData's network call runs only after a share completes.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            requestData(HttpUrls.NoDialogBox,0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };
    /**
     * Starts at 0 from both constructors and is changed only by the share buttons, to 0, 2 or 3.
     * It goes into the request map as source.
     */
    private int source;

    private ImageView mIv_pay_style;
    private ObjectMapper objectMapper;
    /**
     * 支付方式，默认为微付
     */
    private String payMode = "wechat";

    /**
     * These price views are set only in liveEPay's first-time setup, and onClick depends on them
     * being non-null.
     */
    private TextView mTv_price1;

    private TextView mTv_price2;

    private TextView mTv_price3;
    private TextView mTv_price4;
    private TextView mTv_price5;
    private TextView mTv_price6;
    private TextView mTv_sure_pay, mTv_pay_allnum;
    /**
     * Copied from the second constructor and sent as zoneId in requestData. With the first
     * constructor it stays 0.
     */
    private int zoneId;
    /**
     * Handles the payment sheet. Picking a price marks that button as selected, resets the other
     * five, copies its text into the total, styles the confirm button and sets the method icon to
     * wechatpay. For example, tapping tv_price3 gives it btn_border_checked and
     * main_color_background text, gives tv_price1, 2, 4, 5 and 6 btn_border and main_toast text,
     * and puts tv_price3's text in mTv_pay_allnum.
     */
    @Override
    public void onClick(View v) {
        Resources res = activity.getResources();
        // no_bg holds the checked border and is applied to the selected price and the confirm
        // button; bg holds the plain border for the unselected prices.
        Drawable no_bg = res.getDrawable(R.drawable.btn_border_checked);
        Drawable bg = res.getDrawable(R.drawable.btn_border);
        switch (v.getId()) {
            case R.id.tv_price1:
                // The six price cases differ only in which view gets the checked style; all six
                // views are restyled each time, so only one stays highlighted.
                mTv_price1.setBackgroundDrawable(no_bg);
                mTv_price1.setTextColor(res.getColor(R.color.main_color_background));

                mTv_price2.setTextColor(res.getColor(R.color.main_toast));
                mTv_price3.setTextColor(res.getColor(R.color.main_toast));
                mTv_price4.setTextColor(res.getColor(R.color.main_toast));
                mTv_price5.setTextColor(res.getColor(R.color.main_toast));
                mTv_price6.setTextColor(res.getColor(R.color.main_toast));
                mTv_price2.setBackgroundDrawable(bg);
                mTv_price3.setBackgroundDrawable(bg);
                mTv_price4.setBackgroundDrawable(bg);
                mTv_price5.setBackgroundDrawable(bg);
                mTv_price6.setBackgroundDrawable(bg);
                // The total shows the button's label text as it is, with no parsing or arithmetic,
                // so it reads exactly as the price button does.
                mTv_pay_allnum.setText(mTv_price1.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                // Every price pick sets the method icon back to wechatpay, so a method chosen
                // earlier in initPopWindow is replaced by the default icon.
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            case R.id.tv_price2:
                mTv_price2.setBackgroundDrawable(no_bg);
                mTv_price2.setTextColor(res.getColor(R.color.main_color_background));
                mTv_price1.setTextColor(res.getColor(R.color.main_toast));
                mTv_price3.setTextColor(res.getColor(R.color.main_toast));
                mTv_price4.setTextColor(res.getColor(R.color.main_toast));
                mTv_price5.setTextColor(res.getColor(R.color.main_toast));
                mTv_price6.setTextColor(res.getColor(R.color.main_toast));
                mTv_price1.setBackgroundDrawable(bg);
                mTv_price3.setBackgroundDrawable(bg);
                mTv_price4.setBackgroundDrawable(bg);
                mTv_price5.setBackgroundDrawable(bg);
                mTv_price6.setBackgroundDrawable(bg);
                mTv_pay_allnum.setText(mTv_price2.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            case R.id.tv_price3:
                mTv_price3.setBackgroundDrawable(no_bg);
                mTv_price3.setTextColor(res.getColor(R.color.main_color_background));
                mTv_price2.setTextColor(res.getColor(R.color.main_toast));
                mTv_price1.setTextColor(res.getColor(R.color.main_toast));
                mTv_price4.setTextColor(res.getColor(R.color.main_toast));
                mTv_price5.setTextColor(res.getColor(R.color.main_toast));
                mTv_price6.setTextColor(res.getColor(R.color.main_toast));
                mTv_price2.setBackgroundDrawable(bg);
                mTv_price1.setBackgroundDrawable(bg);
                mTv_price4.setBackgroundDrawable(bg);
                mTv_price5.setBackgroundDrawable(bg);
                mTv_price6.setBackgroundDrawable(bg);
                mTv_pay_allnum.setText(mTv_price3.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            case R.id.tv_price4:
                mTv_price4.setBackgroundDrawable(no_bg);
                mTv_price4.setTextColor(res.getColor(R.color.main_color_background));
                mTv_price2.setTextColor(res.getColor(R.color.main_toast));
                mTv_price3.setTextColor(res.getColor(R.color.main_toast));
                mTv_price1.setTextColor(res.getColor(R.color.main_toast));
                mTv_price5.setTextColor(res.getColor(R.color.main_toast));
                mTv_price6.setTextColor(res.getColor(R.color.main_toast));
                mTv_price2.setBackgroundDrawable(bg);
                mTv_price3.setBackgroundDrawable(bg);
                mTv_price1.setBackgroundDrawable(bg);
                mTv_price5.setBackgroundDrawable(bg);
                mTv_price6.setBackgroundDrawable(bg);
                mTv_pay_allnum.setText(mTv_price4.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            case R.id.tv_price5:
                mTv_price5.setBackgroundDrawable(no_bg);
                mTv_price5.setTextColor(res.getColor(R.color.main_color_background));
                mTv_price2.setTextColor(res.getColor(R.color.main_toast));
                mTv_price3.setTextColor(res.getColor(R.color.main_toast));
                mTv_price4.setTextColor(res.getColor(R.color.main_toast));
                mTv_price1.setTextColor(res.getColor(R.color.main_toast));
                mTv_price6.setTextColor(res.getColor(R.color.main_toast));
                mTv_price2.setBackgroundDrawable(bg);
                mTv_price3.setBackgroundDrawable(bg);
                mTv_price4.setBackgroundDrawable(bg);
                mTv_price1.setBackgroundDrawable(bg);
                mTv_price6.setBackgroundDrawable(bg);
                mTv_pay_allnum.setText(mTv_price5.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            case R.id.tv_price6:
                mTv_price6.setBackgroundDrawable(no_bg);
                mTv_price6.setTextColor(res.getColor(R.color.main_color_background));
                mTv_price2.setTextColor(res.getColor(R.color.main_toast));
                mTv_price3.setTextColor(res.getColor(R.color.main_toast));
                mTv_price4.setTextColor(res.getColor(R.color.main_toast));
                mTv_price5.setTextColor(res.getColor(R.color.main_toast));
                mTv_price1.setTextColor(res.getColor(R.color.main_toast));
                mTv_price2.setBackgroundDrawable(bg);
                mTv_price3.setBackgroundDrawable(bg);
                mTv_price4.setBackgroundDrawable(bg);
                mTv_price5.setBackgroundDrawable(bg);
                mTv_price1.setBackgroundDrawable(bg);
                mTv_pay_allnum.setText(mTv_price6.getText());
                mTv_pay_allnum.setTextColor(res.getColor(R.color.main_toast));
                mTv_sure_pay.setBackgroundDrawable(no_bg);
                mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                break;

            // The method icon opens the chooser popup rather than toggling in place.
            case R.id.iv_pay_style:
                initPopWindow();
                break;

        }
    }
    /**
     * A second window kept apart from popupWindowshare so the method chooser can open on top of
     * the payment sheet without replacing it.
     */
    private PopupWindow popupWindow;
    private LayoutInflater inflater;
    /**
     * Shows a two-option chooser that reuses the popup_head_sex layout with new labels. Choosing
     * an option only swaps the icon on mIv_pay_style and closes the chooser, so it must run after
     * liveEPay has bound that view.
     */
    private void initPopWindow() {

        inflater = LayoutInflater.from(activity);
        // Views are relabeled and listeners attached only when the window is first created; later
        // calls re-show the same window with the same labels.
        if (popupWindow == null) {
            View view = inflater.inflate(R.layout.popup_head_sex, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            TextView first = (TextView) view.findViewById(R.id.tv_photos_text);
            TextView second = (TextView) view.findViewById(R.id.tv_send);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            RelativeLayout photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            LinearLayout choice = (LinearLayout) view.findViewById(R.id.tv_choice);
            // The layout's two text views are given the WeChat Pay and Alipay labels, replacing
            // whatever text the layout defines.
            first.setText("微信支付");
            second.setText("支付宝支付");
            // The first row (tv_photos) selects the wechatpay icon.
            photos.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    mIv_pay_style.setImageResource(R.mipmap.wechatpay);
                }
            });
            // The second row (tv_choice) selects the zhifubaopay icon.
            choice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    mIv_pay_style.setImageResource(R.mipmap.zhifubaopay);
                }
            });
            // Cancel closes the chooser and leaves the current icon unchanged.
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Unlike the two bottom sheets, the chooser is centered in anchorView's window.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }
}
