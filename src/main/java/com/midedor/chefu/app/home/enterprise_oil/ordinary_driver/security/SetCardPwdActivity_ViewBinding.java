/*
 * ButterKnife binding of SetCardPwdActivity, written by hand in the generated style of
 * ButterKnife 8.8.1: finds the notice text, the password form and its two fields in the layout,
 * and routes taps on the commit button to the activity's onClick().
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

/**
 * Keeps the activity and the commit button so unbind can clear both.
 */
public class SetCardPwdActivity_ViewBinding implements Unbinder {
  private SetCardPwdActivity target;

  private View viewBtnCommit;

  @UiThread
  public SetCardPwdActivity_ViewBinding(SetCardPwdActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCardPwdActivity_ViewBinding(final SetCardPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each of the four lookups throws IllegalStateException naming its field if the id is missing
    // or the class differs.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.llSetPwd = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd, "field 'llSetPwd'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edt_pwd_confirm, "field 'edtPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    // The clicked view p0 is dropped here: the activity's onClick takes no argument, since only
    // one view routes to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCardPwdActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.llSetPwd = null;
    target.etPassword = null;
    target.edtPwdConfirm = null;

    // Detaching the listener stops the button from holding the activity through the anonymous
    // class.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
