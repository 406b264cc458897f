/*
 * ButterKnife binding of EnterpriseOilActivity, written by hand in the generated style of
 * ButterKnife 8.8.1: finds the order list, the toolbar icon and the company header in the layout,
 * and routes taps on the toolbar icon, the mark icon and the driver count to the activity's onClick.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.charges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EnterpriseOilActivity_ViewBinding implements Unbinder {
  private EnterpriseOilActivity target;

  private View viewIvToolsbarCollect;

  private View viewTvDriverNum;

  private View viewIvMark;

  /**
   * Uses the window's decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public EnterpriseOilActivity_ViewBinding(EnterpriseOilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseOilActivity_ViewBinding(final EnterpriseOilActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types make these required lookups throw, naming the quoted field.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv_enterprise_my, "field 'ptrlv'", PullToRefreshListView.class);
    // Found once, then cast to ImageView and given the click listener, so the field and the
    // handler share one view.
    view = Utils.findRequiredView(source, R.id.iv_toolsbar_collect, "field 'ivToolbarR' and method 'onClick'");
    target.ivToolbarR = Utils.castView(view, R.id.iv_toolsbar_collect, "field 'ivToolbarR'", ImageView.class);
    // Each clickable view is kept in its own field so unbind can detach its listener.
    viewIvToolsbarCollect = view;
    // Debounced: further taps are ignored until a posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEnterpriseHead = Utils.findRequiredViewAsType(source, R.id.rl_enterprise_head, "field 'rlEnterpriseHead'", RelativeLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The driver count text is also a tap target, sharing the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_driver_num, "field 'driverNum' and method 'onClick'");
    target.driverNum = Utils.castView(view, R.id.tv_driver_num, "field 'driverNum'", TextView.class);
    viewTvDriverNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mark icon gets only a click listener and no activity field, so the activity can reach it
    // only through onClick's view argument.
    view = Utils.findRequiredView(source, R.id.iv_mark, "method 'onClick'");
    viewIvMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three taps reach one onClick, which receives the tapped view to tell them apart.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseOilActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's five bound fields are null, so later callbacks must not use them.
    target.ptrlv = null;
    target.ivToolbarR = null;
    target.rlEnterpriseHead = null;
    target.tvCompanyName = null;
    target.driverNum = null;

    // Each of the three listeners is removed so the views stop holding the activity.
    viewIvToolsbarCollect.setOnClickListener(null);
    viewIvToolsbarCollect = null;
    viewTvDriverNum.setOnClickListener(null);
    viewTvDriverNum = null;
    viewIvMark.setOnClickListener(null);
    viewIvMark = null;
  }
}
