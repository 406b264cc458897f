/*
 * Connects the views of ResetCardPwdActivity's layout to the activity's fields and routes taps on
 * the verification-code text and the commit button to the activity's onClick. The constructor
 * looks up each view by id under a root view and keeps the two clickable views, so that unbind can
 * later remove their listeners. Unbind then clears every field so the activity holds no views.
 * Construction must happen after the layout is set, and unbind may run only once.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class ResetCardPwdActivity_ViewBinding implements Unbinder {
  private ResetCardPwdActivity target;

  private View viewBtnCommit;

  private View viewTvGetVerify;

  @UiThread
  public ResetCardPwdActivity_ViewBinding(ResetCardPwdActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetCardPwdActivity_ViewBinding(final ResetCardPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_getVerify, "field 'tvGetVerify'", TextView.class);
    viewTvGetVerify = view;
    // The debouncing listener drops taps that follow too closely. Both listeners pass the tapped
    // view, so the single onClick handler must tell the two apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'llResetPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetCardPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.etVerify = null;
    target.tvGetVerify = null;
    target.etPasswordNew = null;
    target.etPwdConfirm = null;
    target.btnCommit = null;
    target.llResetPwd = null;

    viewTvGetVerify.setOnClickListener(null);
    viewTvGetVerify = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
