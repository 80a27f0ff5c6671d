package com.dorratra.zcjh.chatUI.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorratra.zcjh.R;

/**
 * Asks to confirm leaving a circle, or dissolving it when "deleteToast" (the text to show) is
 * given. Confirming returns RESULT_OK; cancelling returns nothing. Shown with a dialog theme.
 */
public class ExitGroupDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_exit_group_dialog);
        TextView text = (TextView) findViewById(R.id.tv_text);
        Button exitBtn = (Button) findViewById(R.id.btn_exit);
        String deleteToast = getIntent().getStringExtra("deleteToast");
        if (deleteToast != null) {
            text.setText(deleteToast);
            exitBtn.setText("解散家园");
        }
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
