/*
 * Edits a group's introduction text and returns it to the caller. onCreate binds the header views,
 * reads the title, data and groupId extras, and pre-fills the editor with data. The save button
 * puts the edited text in a "data" result extra and finishes.
 */
package com.dorratra.zcjh.chatUI.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorratra.zcjh.R;
import com.hyphenate.chat.EMGroup;

/**
 * 修改群简介
 *
 */
public class GroupIntroActivity extends BaseActivity {
    private EditText editText;
    private String groupId;
    private EMGroup group;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.content_title)
    TextView contentTitle;
    @Bind(R.id.header_left)
    RelativeLayout headerLeft;

    @Bind(R.id.header_right)
    RelativeLayout header_right;
    @Bind(R.id.right_title)
    TextView right_title;

    @Bind(R.id.group_intro_save)
    TextView group_intro_save;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_intro);
        // Must come after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        contentTitle.setText("群简介");
        right_title.setText("保存");
        leftImg.setVisibility(View.VISIBLE);
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The editor is looked up directly rather than through ButterKnife.
        editText = (EditText) findViewById(R.id.edittext);
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        groupId = getIntent().getStringExtra("groupId");
        Log.e("GroupIntro", "data>>>"+data);
        // tv_title is touched only when a title extra was supplied.
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        // Moves the cursor to the end of any pre-filled text, or to position 0 when the editor is
        // empty.
        editText.setSelection(editText.length());

        group_intro_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller reads the edited text from the "data" extra; the back button finishes
                // without a result.
                setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
                finish();
            }
        });
    }


}
