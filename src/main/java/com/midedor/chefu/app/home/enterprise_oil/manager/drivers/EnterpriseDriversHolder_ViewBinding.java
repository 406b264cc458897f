/*
 * Fills the holder's four TextView fields from the inflated item_driver row, and sets them back to
 * null on unbind.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class EnterpriseDriversHolder_ViewBinding implements Unbinder {
  private EnterpriseDriversHolder target;

  @UiThread
  public EnterpriseDriversHolder_ViewBinding(EnterpriseDriversHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from item_driver or is not a TextView, so the layout
    // and these fields must stay in step.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'tvPlateNum'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDriversHolder target = this.target;
    // Unbind may run only once. A repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDriverName = null;
    target.tvPlateNum = null;
    target.tvPhoneNum = null;
    target.tvQuota = null;
  }
}
