/*
 * Shows a form with two text inputs and a button; the button only opens ChangeDrivingActivity, and
 * the entered text is neither read nor sent.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.base.BaseActivity;

public class ChangeDriving2Activity extends BaseActivity implements View.OnClickListener {
    private EditText et_driving_no,et_omit_no;
    private Button btn_accept_punish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_driving2);
        setTextTitle(getString(R.string.title_changeDriving),true);
        initView();
    }

    private void initView() {
        et_driving_no = (EditText) findViewById(R.id.et_driving_no);
        et_omit_no = (EditText) findViewById(R.id.et_omit_no);
        btn_accept_punish = (Button) findViewById(R.id.btn_accept_punish);
        btn_accept_punish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_accept_punish:
                // No field contents go into the intent, so the next screen starts with no extras.
                startActivity(new Intent(ChangeDriving2Activity.this,ChangeDrivingActivity.class));
                break;
        }
    }
}
