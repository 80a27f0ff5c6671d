/*
 * Shows a help and feedback screen with a version label, a back button and several rows whose
 * clicks the activity handles itself. initView must run before initData, because it inflates the
 * layout and binds the fields that initData dereferences. onClick toggles a switch image together
 * with the Bugtags invocation event, shows a short toast for two rows, closes the screen on back,
 * and opens a popup built on first use whose typed text goes to Bugtags.sendFeedback.
 */
package com.dorratra.zcjh.ui.Mine;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.AppUtils;
import com.dorratra.zcjh.utils.ToastUtils;

public class MyFankuiActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.question)
    TextView question;
    @Bind(R.id.jubao)
    TextView jubao;
    @Bind(R.id.record)
    TextView record;
    @Bind(R.id.num_bb)
    TextView numBb;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.imageView3)
    ImageView imageView3;
    @Bind(R.id.yaoyiyao)
    RelativeLayout yaoyiyao;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    /**
     * Back the feedback popup; the window is built on the first click and reused afterwards.
     */
    private LayoutInflater inflater1;
    private PopupWindow popupWindow1;
    /**
     * Switch state kept as a string: "1" pairs with the close image, "2" with the open image.
     */
    public String status;


    @Override

    public void initView () {
        setContentView(R.layout.activity_my_fankui);
        ButterKnife.bind(this);

        contentTitle.setText(R.string.fk_help_center);
        //        设置版本号
        String vers = AppUtils.getVersionName(MyFankuiActivity.this);
        // For example, a version name of 1.2 is shown as V1.2.
        numBb.setText("V" + vers);
        //         开启返回按钮
        leftImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData () {



        // Starts in state "1", so the first tap on the switch row moves it to "2".
        status = "1";
        // The activity is the one listener for all five rows; onClick tells them apart by view id.
        headerLeft.setOnClickListener(this);
        question.setOnClickListener(this);
        yaoyiyao.setOnClickListener(this);
        jubao.setOnClickListener(this);
        record.setOnClickListener(this);

    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.question:
                initPopWindow1(view);
                break;
            case R.id.yaoyiyao:
                // Any status other than "1" falls to the else branch, which resets to "1" with the
                // close image and invocation event 0.
                if ("1".equals(status)) {//若当前状态为1 点击后变为2
                    imageView3.setImageResource(R.mipmap.open);
                    status = "2";
                    Toast.makeText(MyFankuiActivity.this, "若你是小米手机，请手动允许显示悬浮框哦！", Toast.LENGTH_SHORT).show();
                    Bugtags.setInvocationEvent(1);
                } else {
                    imageView3.setImageResource(R.mipmap.close);
                    Toast.makeText(MyFankuiActivity.this, "关闭", Toast.LENGTH_SHORT).show();
                    status = "1";
                    Bugtags.setInvocationEvent(0);
                }
                break;
            case R.id.jubao:
                ToastUtils.showShort(this, "我的举报");
                break;
            case R.id.record:
                ToastUtils.showShort(this, "违规记录");
                break;
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void requestData (int state, int datatype) {

    }


    //   popupWindow

    private void initPopWindow1 (View layout) {
        // The content view is inflated only while popupWindow1 is null, so the text and listener
        // setup below happens once.
        inflater1 = LayoutInflater.from(getApplicationContext());
        if (popupWindow1 == null) {
            View contentView = inflater1.inflate(R.layout.popup, null);
            // Full screen and focusable, so the edit field inside can take keyboard input.
            popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    , true);
            TextView kuang_tou = (TextView) contentView.findViewById(R.id.kuang_tou);
            TextView kuang_hint = (TextView) contentView.findViewById(R.id.kuang_hint);
            final EditText pwdPop = (EditText) contentView.findViewById(R.id.pwd_pop);
            final EditText pwdPop1 = (EditText) contentView.findViewById(R.id.pwd_pop1);

            TextView yesPop = (TextView) contentView.findViewById(R.id.yes_pop);//是
            TextView noPop = (TextView) contentView.findViewById(R.id.no_pop);//否

            // The popup layout holds two edit fields; this screen hides pwd_pop and collects the
            // feedback in pwd_pop1.
            pwdPop.setVisibility(View.GONE);
            pwdPop1.setVisibility(View.VISIBLE);
            kuang_tou.setText("反馈问题");
            kuang_hint.setText("请在下列编辑框输入您要反馈的信息");
            yesPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                    // Dismisses first, then sends the trimmed text; whitespace-only input is sent
                    // as an empty string.
                    popupWindow1.dismiss();
                    Bugtags.sendFeedback(pwdPop1.getText().toString().trim());

                }
            });
            noPop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view) {
                    popupWindow1.dismiss();
                }
            });
        }
        // 设置动画效果
        popupWindow1.setAnimationStyle(android.R.style.Animation_InputMethod);
        // These settings are reapplied on every show of the reused window; setting a background
        // drawable lets outside touches close it.
        popupWindow1.setFocusable(true);
        popupWindow1.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(100);
        popupWindow1.setBackgroundDrawable(dw);
        popupWindow1.update();
        // Resizes the popup when the soft keyboard opens, so the edit field is not covered.
        popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centres the popup in the window holding the clicked view, with zero offsets.
        popupWindow1.showAtLocation(layout, Gravity.CENTER, 0, 0);
    }
}
