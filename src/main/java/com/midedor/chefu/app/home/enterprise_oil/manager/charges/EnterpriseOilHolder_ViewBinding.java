/*
 * Connects the EnterpriseOilHolder fields to views inside a row and disconnects them again. The
 * constructor looks up each id under source and assigns the view after a type check. unbind nulls
 * every field and can run only once per binding.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class EnterpriseOilHolder_ViewBinding implements Unbinder {
  private EnterpriseOilHolder target;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong class, makes
   * findRequiredViewAsType throw with the quoted field name in the message.
   */
  @UiThread
  public EnterpriseOilHolder_ViewBinding(EnterpriseOilHolder target, View source) {
    this.target = target;

    // Lookups search only below source, so the ids must all live in the inflated row layout.
    target.tvChargedDay = Utils.findRequiredViewAsType(source, R.id.tv_charged_day, "field 'tvChargedDay'", TextView.class);
    target.tvChargedNum = Utils.findRequiredViewAsType(source, R.id.tv_charged_num, "field 'tvChargedNum'", TextView.class);
    target.tvChargedMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_charged_money1, "field 'tvChargedMoney1'", TextView.class);
    target.flItemType1 = Utils.findRequiredViewAsType(source, R.id.fl_item_type1, "field 'flItemType1'", FrameLayout.class);
    target.tvChargedYear = Utils.findRequiredViewAsType(source, R.id.tv_charged_year, "field 'tvChargedYear'", TextView.class);
    target.tvChargedTime = Utils.findRequiredViewAsType(source, R.id.tv_charged_time, "field 'tvChargedTime'", TextView.class);
    target.tvChargedDriver = Utils.findRequiredViewAsType(source, R.id.tv_charged_driver, "field 'tvChargedDriver'", TextView.class);
    target.tvChargedState = Utils.findRequiredViewAsType(source, R.id.tv_charged_state, "field 'tvChargedState'", TextView.class);
    target.tvChargedMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_charged_money2, "field 'tvChargedMoney2'", TextView.class);
    target.tvOilRank = Utils.findRequiredViewAsType(source, R.id.tv_oil_rank, "field 'tvOilRank'", TextView.class);
    target.flItemType2 = Utils.findRequiredViewAsType(source, R.id.fl_item_type2, "field 'flItemType2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseOilHolder target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops holding the holder even while its
    // views are being released.
    this.target = null;

    target.tvChargedDay = null;
    target.tvChargedNum = null;
    target.tvChargedMoney1 = null;
    target.flItemType1 = null;
    target.tvChargedYear = null;
    target.tvChargedTime = null;
    target.tvChargedDriver = null;
    target.tvChargedState = null;
    target.tvChargedMoney2 = null;
    target.tvOilRank = null;
    target.flItemType2 = null;
  }
}
