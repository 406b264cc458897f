/*
 * ButterKnife binding of EnterpriseDriverOilActivity, written by hand in the generated style of
 * ButterKnife 8.8.1: finds the order list, the quota and name texts, the driver header and the
 * toolbar's right-hand text in the layout, and routes taps on the name, the mark2 icon and the
 * toolbar text to the activity's onClick.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Keeps the activity from construction until unbind, plus the three views that got click
 * listeners, so unbind can detach them; target doubles as the flag that the bindings are still
 * live.
 */
public class EnterpriseDriverOilActivity_ViewBinding implements Unbinder {
  private EnterpriseDriverOilActivity target;

  /**
   * Each of the three view fields keeps one view that got a listener, including mark2, which has
   * no field on the activity, so unbind can reach it later.
   */
  private View viewTvUserName;

  private View viewTvToolsbarRightString;

  private View viewMark2;

  @UiThread
  public EnterpriseDriverOilActivity_ViewBinding(EnterpriseDriverOilActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set; otherwise
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDriverOilActivity_ViewBinding(final EnterpriseDriverOilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another class, so a layout change fails here at bind time rather than later.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv_enterprise_my, "field 'ptrlv'", PullToRefreshListView.class);
    target.tvRemainderMoney = Utils.findRequiredViewAsType(source, R.id.tv_remainder_money, "field 'tvRemainderMoney'", TextView.class);
    // One lookup fills the field and also takes the listener; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread resets
    // its shared flag, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDriverHead = Utils.findRequiredViewAsType(source, R.id.rl_driver_head, "field 'rlDriverHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolsbar_right_String, "field 'tvToolsbarRight' and method 'onClick'");
    target.tvToolsbarRight = Utils.castView(view, R.id.tv_toolsbar_right_String, "field 'tvToolsbarRight'", TextView.class);
    viewTvToolsbarRightString = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mark2, "method 'onClick'");
    viewMark2 = view;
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
    EnterpriseDriverOilActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.tvRemainderMoney = null;
    target.tvUserName = null;
    target.rlDriverHead = null;
    target.tvToolsbarRight = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewTvToolsbarRightString.setOnClickListener(null);
    viewTvToolsbarRightString = null;
    viewMark2.setOnClickListener(null);
    viewMark2 = null;
  }
}
