/*
 * Binds AccountFragment's five view fields from a root view and clears them on unbind. The
 * constructor looks up each id and checks the view's type, failing if a required view is missing.
 * unbind nulls the fields and works only once; a second call throws IllegalStateException.
 */
package com.midedor.chefu.app.ui.setting.account.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mPasswd = Utils.findRequiredViewAsType(source, R.id.passwd, "field 'mPasswd'", TextView.class);
    target.mOilSwitch = Utils.findRequiredViewAsType(source, R.id.oilSwitch, "field 'mOilSwitch'", SwitchCompat.class);
    target.mOilPasswdSet = Utils.findRequiredViewAsType(source, R.id.oilPasswdSet, "field 'mOilPasswdSet'", TextView.class);
    target.mOilPasswdReset = Utils.findRequiredViewAsType(source, R.id.oilPasswdReset, "field 'mOilPasswdReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mPhone = null;
    target.mPasswd = null;
    target.mOilSwitch = null;
    target.mOilPasswdSet = null;
    target.mOilPasswdReset = null;
  }
}
