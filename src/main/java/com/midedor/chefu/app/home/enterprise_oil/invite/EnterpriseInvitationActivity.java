/*
 * Shows an enterprise's invitation to the driver, with accept and refuse buttons and a link to the
 * cooperation statement. onCreate binds the views with ButterKnife, injects the presenter, then
 * shows the company name from the "comName" extra. Button taps go to InvitePresenter, which calls
 * back accept, acceptFail or refuse on this view. Accepting opens the driver fuel screen and
 * refusing just closes this one.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.basemvp.BaseActivity2;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.EnterpriseDriverOilActivity;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.WebViewActivity;
import com.midedor.chefu.app.url.Urls;

import javax.inject.Inject;

public class EnterpriseInvitationActivity extends BaseActivity2 implements InvitePresenter.InviteView {

    @BindView(R.id.tv_company_invite)
    TextView tvCompanyInvite;
    private Unbinder unbinder;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.tv_statement)
    TextView tvStatement;
    @Inject
    InvitePresenter presenter;
    /**
     * Read from the intent before showUpData uses it. If the extra is missing it is null and the
     * TextView shows nothing.
     */
    private String comName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_invitation);
        // Views are bound first because initView, showUpData and spannableListener all use the
        // bound fields.
        unbinder = ButterKnife.bind(this);
        getActivityComponent().enterpriseComponent().inject(this);
        comName = getIntent().getStringExtra("comName");
        initView();
        showUpData(null);
        spannableListener();
    }

    private void spannableListener() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.cooperation_statement));

        // The clickable span covers characters 8 up to 18 of the statement string, and flag 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE. Tapping it opens the statement web page.
        // updateDrawState paints the span #299EEB with no underline.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(EnterpriseInvitationActivity.this, WebViewActivity.class);
                intent.putExtra("toolBarName", getString(R.string.cooperation_statement_title));
                intent.putExtra("webUrl", Urls.enterpriseOilStatement);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#299EEB"));
                ds.setUnderlineText(false);
            }
        }, 8, 18, 18);

        tvStatement.setText(ssb);
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        tvStatement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void initView() {
        setTextTitle(getString(R.string.enterprises_invitation), true);
        switchSelected(btnAccept, btnRefuse);
    }

    @OnClick({R.id.btn_accept, R.id.btn_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_accept:  //接受邀请
                // Accept stays disabled while its request runs. acceptFail turns it back on, and
                // success finishes the screen, so repeated taps send no repeated join requests.
                btnAccept.setClickable(false);
                switchSelected(btnAccept, btnRefuse);
                presenter.doAccept();
                break;
            case R.id.btn_refuse://拒绝邀请
                refuseInvite();
                break;
        }
    }

    private void refuseInvite() {
        switchSelected(btnRefuse, btnAccept);
        // Refuse only highlights its button and asks for confirmation. The reject request is sent
        // from the dialog's right button, which disables itself, so one dialog sends at most one
        // request.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(EnterpriseInvitationActivity.this, getResources().getString(R.string.ifRefuseInvite));
        final Button btn = (Button)dialog.findViewById(R.id.btnRight);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn.setClickable(false);
                dialog.dismiss();
                presenter.doRefuse();
            }
        });
    }

    /**
     * 按钮选中不选中状态
     */
    public void switchSelected(View selectedV, View... unSelectedViews) {

        // Example: switchSelected(btnRefuse, btnAccept) selects refuse and clears accept. Any
        // number of views can be cleared.
        selectedV.setSelected(true);
        for (View v : unSelectedViews) {
            v.setSelected(false);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void showUpData(Object data) {
        tvCompanyInvite.setText(comName);
    }

    //同意邀请
    @Override
    public void accept(String data) {
        ToastUitl.showToast(this, data);
        startActivity(new Intent(this, EnterpriseDriverOilActivity.class));
        finish();
    }

    @Override
    public void acceptFail(String message) {
        // The presenter calls this after failures of both join and reject, and only the accept
        // button is enabled again.
        btnAccept.setClickable(true);
    }

    //拒绝邀请
    @Override
    public void refuse() {
        // InvitePresenter has already set Constant.IDENTITY to "0" before this runs.
        finish();
    }

    //合作声明
    @Override
    public void statment() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
