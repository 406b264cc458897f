/*
 * Resolves all eleven views of item_enterprise_myoil into the fields of DriverOilHolder, and sets
 * them back to null on unbind. The holder's fields must stay non-private and in this package for
 * these assignments to work. DriverOilHolder reaches this constructor through
 * ButterKnife.bind(this, convertView) and does not keep the returned Unbinder.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class DriverOilHolder_ViewBinding implements Unbinder {
  private DriverOilHolder target;

  @UiThread
  public DriverOilHolder_ViewBinding(DriverOilHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong type throws at bind time, so
    // all eleven ids must exist in the layout, including views that setData never writes to, such
    // as tvChargedDay and tvChargedDriver.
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
    // The class requested here is RelativeLayout, which must match the layout's actual view for
    // fl_item_type2. flItemType1 is looked up as a FrameLayout.
    target.flItemType2 = Utils.findRequiredViewAsType(source, R.id.fl_item_type2, "field 'flItemType2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second unbind therefore sees null and throws IllegalStateException.
    DriverOilHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null releases the holder's references to the row's views.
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
