/*
 * Builds the settings screen. Each of its entries opens another screen, shows a web page, clears
 * cached data or logs the user out. initView inflates the layout and binds the fields. initData
 * relies on those bound fields, so it depends on initView having run first. initData shows the
 * current cache size and makes this activity the click listener for eight views, and onClick tells
 * them apart by view id. Clearing data and logging out each wait for a yes in a confirm dialog. A
 * logout that succeeds opens the login screen and blanks the stored uuid.
 */
package com.dorratra.zcjh.ui.Mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.chatUI.DemoHelper;
import com.dorratra.zcjh.ui.Login.NewRegisterLoginActivity;
import com.dorratra.zcjh.utils.DataCleanManagers;
import com.dorratra.zcjh.utils.DialogUtils;
import com.dorratra.zcjh.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.utils.SPUtils;

/**
 * 我的设置
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs. They are
     * null until then, and null again after unbind.
     */
    @Bind(R.id.left_img) ImageView leftImg;
    @Bind(R.id.content_title) TextView contentTitle;
    public MySettingActivity() {
        super();
    }

    @Bind(R.id.zhanghu)TextView zhanghu;
    @Bind(R.id.yinsi)TextView yinsi;
    @Bind(R.id.message)TextView message;
    @Bind(R.id.clear)TextView clear;
    @Bind(R.id.clear_data)TextView clear_data;
    @Bind(R.id.logout)TextView logout;
    @Bind(R.id.header_left)RelativeLayout mHeaderLeft;
    @Bind(R.id.xieyi) TextView xieyi;
    @Bind(R.id.about_us) TextView aboutUs;

    @Override
    public void initView() {
        // The content view has to be set before ButterKnife.bind, because the binder finds every
        // field's view inside this layout.
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        contentTitle.setText(R.string.set);
        leftImg.setVisibility(View.VISIBLE);

        // If getCacheSize throws, the exception is only printed, and the clear_data label keeps
        // whatever text the layout gave it.
        try {
            clear_data.setText(DataCleanManagers.getCacheSize(getExternalCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clear_data gets no listener because it only displays the size. Taps on the clear row are
        // handled under R.id.clear.
        mHeaderLeft.setOnClickListener(this);
        zhanghu.setOnClickListener(this);
        yinsi.setOnClickListener(this);
        message.setOnClickListener(this);
        clear.setOnClickListener(this);
        logout.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        xieyi.setOnClickListener(this);
    }

    /**
     * Nothing is loaded from the network for this screen, so the method is left empty.
     */
    @Override
    public void requestData(int state, int datatype) {
    }
    @Override
    public void onClick(View view){
        // An id without a case here falls through the switch and does nothing.
        switch (view.getId()){
            case R.id.zhanghu:
                //账户安全
                startActivity(new Intent(this,AccountSafeActivity.class));
                break;
            case R.id.yinsi:
                //隐私设置
                startActivity(new Intent(this,SettingPrivacyActivity.class));
                break;
            case R.id.message:
                //我的消息
                startActivity(new Intent(this,MyMessageActivity.class));
                break;
            case R.id.about_us:
                //关于我们
                Intent aboutUsIntent=new Intent(this,WebviewActivity.class);
                // The about page and the service agreement both open WebviewActivity. They differ
                // only in the "tag" extra: "2" here and "1" for the agreement below.
                aboutUsIntent.putExtra("tag","2");
                startActivity(aboutUsIntent);
                break;
            case R.id.xieyi:
                //服务协议
                Intent agreementIntent=new Intent(this,WebviewActivity.class);
                agreementIntent.putExtra("tag","1");
                startActivity(agreementIntent);
                break;
            case R.id.clear:
                //清理数据
                if("暂无数据".equals(clear_data.getText())){
                    ToastUtils.show(this,"暂无数据可清理");
                }else{
                    // The arguments to showAlert are, in order: context, title, message, positive
                    // label, positive listener, negative label and negative listener.
                    DialogUtils.showAlert(MySettingActivity.this, "温馨提示", "确定要清理数据吗？", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cache is cleared first and then the application data.
                                    // The label is then set to the placeholder without measuring
                                    // the size again.
                                    DataCleanManagers.clearAllCache(MySettingActivity.this);
                                    DataCleanManagers.cleanApplicationData(MySettingActivity.this);
                                    ToastUtils.show(MySettingActivity.this,"清理成功");
                                    clear_data.setText("暂无数据");
                                }
                            }, "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.logout:
                //退出当前账号

                DialogUtils.showAlert(MySettingActivity.this, "提示", "确定要退出账号？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout starts only after the user confirms. Cancel just closes
                                // the dialog.
                                doLogout();
                            }
                        }, "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.header_left:
                //返回
                finish();
                break;
        }
    }

    /**
     * 退出操作
     */
    private void doLogout(){
        // Both callback branches post their work through runOnUiThread before they touch
        // activities or show anything.
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess(){
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(MySettingActivity.this, NewRegisterLoginActivity.class);
                        // 清除栈中位于登录页之上的activity
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // Other screens read "uuid" with "" as the default. After logout they
                        // therefore see the same value as a user who never logged in.
                        SPUtils.getInstance(MySettingActivity.this).setString("uuid", "");
                        MySettingActivity.this.finish();
                        System.out.println("退出成功,请重新登录");
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message){
                runOnUiThread(new Runnable() {
                    public void run() {
                        System.out.println("退出失败");
                    }
                });
            }
        });
    }
}
