/*
 * ButterKnife binding of AccountSecurityActivity, written by hand in the generated style of
 * ButterKnife 8.8.1: finds the password switch and the leave-company button in the layout, and
 * routes taps on the set and reset entries, the switch and the button to the activity's onClick.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

/**
 * Keeps the activity and the four views given listeners; target is nulled in unbind and marks
 * whether the bindings are live.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * The four view fields hold exactly the views that got listeners, two of which have no field on
   * the activity, so unbind can clear them all.
   */
  private View viewSwiPayPwdPower;

  private View viewBtnExitEnterprise;

  private View viewTvSetOilPwd;

  private View viewTvResetOilPwd;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Looks up every id under the decor view, so setContentView must have run; each id below is
    // required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // The switch fills a field and takes clicks; SwitchCompat flips its checked state before the
    // click listener runs, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.swi_pay_pwd_power, "field 'swiPayPwdPower' and method 'onClick'");
    target.swiPayPwdPower = Utils.castView(view, R.id.swi_pay_pwd_power, "field 'swiPayPwdPower'", SwitchCompat.class);
    viewSwiPayPwdPower = view;
    // All four taps reach the same onClick(View), which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a view that is not a Button throws IllegalStateException here, naming
    // exitEnterprise.
    view = Utils.findRequiredView(source, R.id.btn_exit_enterprise, "field 'exitEnterprise' and method 'onClick'");
    target.exitEnterprise = Utils.castView(view, R.id.btn_exit_enterprise, "field 'exitEnterprise'", Button.class);
    viewBtnExitEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The set and reset entries only take clicks; no activity field points at them.
    view = Utils.findRequiredView(source, R.id.tv_set_oil_pwd, "method 'onClick'");
    viewTvSetOilPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_oil_pwd, "method 'onClick'");
    viewTvResetOilPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // target is already null after one unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiPayPwdPower = null;
    target.exitEnterprise = null;

    // Clearing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewSwiPayPwdPower.setOnClickListener(null);
    viewSwiPayPwdPower = null;
    viewBtnExitEnterprise.setOnClickListener(null);
    viewBtnExitEnterprise = null;
    viewTvSetOilPwd.setOnClickListener(null);
    viewTvSetOilPwd = null;
    viewTvResetOilPwd.setOnClickListener(null);
    viewTvResetOilPwd = null;
  }
}
