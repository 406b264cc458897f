/*
 * Collects free-text feedback and posts it with the saved token. The text must be non-empty and at
 * most 300 characters after trimming. The server's message is always shown as a toast, and the
 * screen closes only when the response's `ret` is 1.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * @ClassName FeedbackActivity
 * @Description 提交反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_feedback;
    private TextView tv_commit;
    private String TAG = FeedbackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTextTitle(getString(R.string.feedback), true);
        initView();
    }

    private void initView() {
        edit_feedback = (EditText) findViewById(R.id.edit_feedback);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Checks use the trimmed text, so input of only spaces counts as empty. For
                // example, 302 characters with two trailing spaces passes the 300 limit.
                if (edit_feedback.getText().toString().trim().length() == 0) {
                    ToastUitl.showToast(FeedbackActivity.this, "请输入您的建议");
                } else if (edit_feedback.getText().toString().trim().length() > 300) {
                    ToastUitl.showToast(FeedbackActivity.this, "请输入小于300字");
                } else {
                    // The untrimmed text is sent, so leading and trailing spaces reach the server.
                    net_feedback(edit_feedback.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    public void net_feedback(String backContent) {
        LogUtil.showLog(TAG, backContent + ";" + backContent);
        RequestCall mRequestCall = OkHttpUtils.post()
                .url(Urls.subFeedBackUrl)
                .addHeader("token", SPTools.get(FeedbackActivity.this, "token", "") + "")
                .addParams("backContent", backContent)
                .build();
        mRequestCall.execute(new BaseCallBack(FeedbackActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(FeedbackActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(
                        "--------- " + response.getMessage());
                // The message is shown for success and failure alike; on failure the screen stays
                // open so the text can be resent.
                ToastUitl.showToast(FeedbackActivity.this, response.getMessage());
                if (response.getRet() == 1) {
                    FeedbackActivity.this.finish();
                }
            }
        });
    }
}
