/*
 * Looks up every view field of ChargeDetailActivity by id, assigns each one, and wires the release
 * button's click to the activity's onClick. Constructing the binding does all of this at once.
 * unbind reverses it by clearing the fields and the click listener, so the views no longer hold
 * the activity. The button is also kept in its own field because unbind still needs it after the
 * target's fields are nulled.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private ChargeDetailActivity target;

  private View btnReleaseAlertView;

  @UiThread
  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must be set with setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all of these ids.
    target.tvOilRank = Utils.findRequiredViewAsType(source, R.id.tv_oil_rank, "field 'tvOilRank'", TextView.class);
    target.tvChargeAddress = Utils.findRequiredViewAsType(source, R.id.tv_charge_address, "field 'tvChargeAddress'", TextView.class);
    target.tvChargedMoney = Utils.findRequiredViewAsType(source, R.id.tv_charged_money, "field 'tvChargedMoney'", TextView.class);
    target.tvChargedState = Utils.findRequiredViewAsType(source, R.id.tv_charged_state, "field 'tvChargedState'", TextView.class);
    target.tvChargedTime = Utils.findRequiredViewAsType(source, R.id.tv_charged_time, "field 'tvChargedTime'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'tvPlateNum'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_release_alert, "field 'btnReleaseAlert' and method 'onClick'");
    target.btnReleaseAlert = Utils.castView(view, R.id.btn_release_alert, "field 'btnReleaseAlert'", Button.class);
    btnReleaseAlertView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flDriverMsg = Utils.findRequiredViewAsType(source, R.id.fl_driver_msg, "field 'flDriverMsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOilRank = null;
    target.tvChargeAddress = null;
    target.tvChargedMoney = null;
    target.tvChargedState = null;
    target.tvChargedTime = null;
    target.tvOrderNum = null;
    target.tvDriverName = null;
    target.tvPlateNum = null;
    target.tvPhoneNum = null;
    target.tvQuota = null;
    target.btnReleaseAlert = null;
    target.flDriverMsg = null;

    // Removes the listener that captured target, so the button no longer keeps the activity
    // reachable.
    btnReleaseAlertView.setOnClickListener(null);
    btnReleaseAlertView = null;
  }
}
