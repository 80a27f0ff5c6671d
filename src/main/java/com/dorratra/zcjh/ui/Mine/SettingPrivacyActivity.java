/*
 * Privacy settings screen with three options, each choosing between "所有人" and "关闭" through its own
 * popup, plus a link to BlackListActivity. The activity is the single click listener for the
 * header and the four rows, and onClick routes each tap by view id. Each init*PopWindow method
 * builds its popup from popup_head_sex once, caches it in a field, then reapplies the same display
 * settings and shows it centred. A choice only changes the row's text and nothing is saved or
 * sent. onDestroy dismisses any popup that exists and then unbinds the views.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;

public class SettingPrivacyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.setting_privacy)
    TextView setting_privacy;
    @Bind(R.id.setting_info)
    TextView setting_info;
    @Bind(R.id.setting_friend)
    TextView setting_friend;
    @Bind(R.id.setting_ll)
    LinearLayout setting_ll;
    /**
     * One inflater and one cached popup per option; each popup field stays null until its row is
     * first tapped, and later taps reuse the same popup.
     */
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private LayoutInflater inflaterInfo;
    private PopupWindow popupWindowInfo;
    private LayoutInflater inflaterFriend;
    private PopupWindow popupWindowFriend;


    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_privacy);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        contentTitle.setText("隐私设置");
        leftImg.setVisibility(View.VISIBLE);
        // All five clickable views share this activity's onClick, and a view whose id has no case
        // there does nothing when tapped.
        headerLeft.setOnClickListener(this);
        setting_privacy.setOnClickListener(this);
        setting_info.setOnClickListener(this);
        setting_friend.setOnClickListener(this);
        setting_ll.setOnClickListener(this);
    }

    @Override
    public void requestData(int state, int datatype) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setting_privacy:
                initPopWindow(setting_privacy);
                break;
            case R.id.setting_info:
                initInfoPopWindow(setting_info);
                break;
            case R.id.setting_friend:
                initFriendPopWindow(setting_friend);
                break;
            case R.id.setting_ll:
                // Opens the blacklist screen without finishing this one, so going back returns
                // here.
                startActivity(new Intent(SettingPrivacyActivity.this,BlackListActivity.class));
                break;
            case R.id.header_left:
                // The header closes the screen; onDestroy then dismisses any popups still open.
                finish();
                break;
        }
    }
    /**
     * Shows the choice popup for setting_privacy; parent only anchors the popup's window and is
     * not changed here.
     */
    private void initPopWindow(View parent) {
        inflater = LayoutInflater.from(getApplicationContext());
        // Built only on first use, so the listeners are attached once; the popup fills the screen
        // and is focusable from construction.
        if (popupWindow == null) {
            final View view = inflater.inflate(R.layout.popup_head_sex, null);
            popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT,true);
            TextView first = (TextView) view.findViewById(R.id.tv_photos_text);
            TextView second = (TextView) view.findViewById(R.id.tv_send);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            RelativeLayout photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            LinearLayout choice = (LinearLayout) view.findViewById(R.id.tv_choice);
            first.setText("所有人");
            second.setText("关闭");

            // The tv_choice area selects the second label "关闭" and tv_photos selects "所有人"; both
            // dismiss the popup before writing the chosen text into the row.
            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cached field is used here because the listener runs only after the popup
                    // has been assigned.
                    popupWindow.dismiss();
                    setting_privacy.setText("关闭");
                }
            });
            photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    setting_privacy.setText("所有人");
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        //设置动画效果
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //获取焦点
        popupWindow.setFocusable(true);
        //点击空白处消失
        popupWindow.setOutsideTouchable(true);
        // These settings run on every show, not only at creation, so a fresh background drawable
        // replaces the previous one each time.
        ColorDrawable dw = new ColorDrawable(100);
        //设置背景
        popupWindow.setBackgroundDrawable(dw);
        //刷新状态
        popupWindow.update();
        // Applied before showAtLocation, which centres the popup on the screen with no offset.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置布局居中
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    /**
     * Same flow as initPopWindow but tied to popupWindowInfo and setting_info, so each option
     * keeps its own popup and label.
     */
    private void initInfoPopWindow(View parent) {
        inflaterInfo = LayoutInflater.from(getApplicationContext());
        // Built once; its choice and photos handlers write "关闭" and "所有人" into setting_info.
        if (popupWindowInfo == null) {
            final View view = inflaterInfo.inflate(R.layout.popup_head_sex, null);
            popupWindowInfo = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT,true);
            TextView first = (TextView) view.findViewById(R.id.tv_photos_text);
            TextView second = (TextView) view.findViewById(R.id.tv_send);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            RelativeLayout photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            LinearLayout choice = (LinearLayout) view.findViewById(R.id.tv_choice);
            first.setText("所有人");
            second.setText("关闭");

            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowInfo.dismiss();
                    setting_info.setText("关闭");
                }
            });
            photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowInfo.dismiss();
                    setting_info.setText("所有人");
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowInfo.dismiss();
                }
            });
        }
        //设置动画效果
        popupWindowInfo.setAnimationStyle(android.R.style.Animation_InputMethod);
        //获取焦点
        popupWindowInfo.setFocusable(true);
        //点击空白处消失
        popupWindowInfo.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        //设置背景
        popupWindowInfo.setBackgroundDrawable(dw);
        //刷新状态
        popupWindowInfo.update();
        popupWindowInfo.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置布局居中
        popupWindowInfo.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    /**
     * Same flow again for the friend option, using popupWindowFriend and writing into
     * setting_friend.
     */
    private void initFriendPopWindow(View parent) {
        inflaterFriend = LayoutInflater.from(getApplicationContext());
        // Created only on the first tap of setting_friend; later calls skip to the display
        // settings below.
        if (popupWindowFriend == null) {
            final View view = inflaterFriend.inflate(R.layout.popup_head_sex, null);
            popupWindowFriend = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT,true);
            TextView first = (TextView) view.findViewById(R.id.tv_photos_text);
            TextView second = (TextView) view.findViewById(R.id.tv_send);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.tv_cancel);
            RelativeLayout photos = (RelativeLayout) view.findViewById(R.id.tv_photos);
            LinearLayout choice = (LinearLayout) view.findViewById(R.id.tv_choice);
            first.setText("所有人");
            second.setText("关闭");

            choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowFriend.dismiss();
                    setting_friend.setText("关闭");
                }
            });
            photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowFriend.dismiss();
                    setting_friend.setText("所有人");
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowFriend.dismiss();
                }
            });
        }
        //设置动画效果
        popupWindowFriend.setAnimationStyle(android.R.style.Animation_InputMethod);
        //获取焦点
        popupWindowFriend.setFocusable(true);
        //点击空白处消失
        popupWindowFriend.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        //设置背景
        popupWindowFriend.setBackgroundDrawable(dw);
        //刷新状态
        popupWindowFriend.update();
        popupWindowFriend.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置布局居中
        popupWindowFriend.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup still showing is dismissed so its window does not outlive the activity; a
        // field left null because its row was never tapped is skipped.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupWindowInfo != null) {
            popupWindowInfo.dismiss();
        }
        if (popupWindowFriend != null) {
            popupWindowFriend.dismiss();
        }
        // Clears the bound view fields once the popups that write into them are dismissed.
        ButterKnife.unbind(this);
    }
}
