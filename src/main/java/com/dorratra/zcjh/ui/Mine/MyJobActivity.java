/*
 * Screen for entering one text value, an industry, a company or a job title, chosen by the "type"
 * extra of the launching intent. initView binds the views and sets the title and hint for that
 * type. initData then adds the back and confirm listeners, so the fields must already be bound.
 * Confirming returns the trimmed text to the caller as the "name" extra with RESULT_OK.
 */
package com.dorratra.zcjh.ui.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.dorratra.zcjh.base.BaseActivity;
import com.dorratra.zcjh.utils.ToastUtils;

public class MyJobActivity extends BaseActivity {

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.editor)
    EditText editor;
    @Bind(R.id.sure)
    TextView sure;
    private String type;
    private String  name;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_job);
        ButterKnife.bind(this);
        type=getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setVisibility(View.VISIBLE);
        // Any other type, including a missing extra, keeps the layout's own title and hint.
        if ("hangye".equals(type)) {
            contentTitle.setText(R.string.hangye);
            editor.setHint("请输入行业");
        } else if ("comp".equals(type)) {
            contentTitle.setText(R.string.company);
            editor.setHint("请输入您的公司");
        } else if ("zhiwei".equals(type)) {
            contentTitle.setText(R.string.offer_name);
            editor.setHint("请输入您的职位/头衔");
        }

    }

    @Override
    public void initData() {
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of spaces trims to empty and is refused with a toast, leaving the
                // screen open.
                if (!"".equals(editor.getText().toString().trim())) {
                    // putExtra returns the launching intent itself, so the result carries its
                    // other extras, such as "type", with "name" overwritten by the new value.
                    setResult(RESULT_OK,getIntent().putExtra("name",editor.getText().toString().trim()));
                    finish();
                } else {
                    ToastUtils.showShort(MyJobActivity.this, "内容不能为空");

                }

            }
        });

    }

    @Override
    public void requestData(int state, int datatype) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
