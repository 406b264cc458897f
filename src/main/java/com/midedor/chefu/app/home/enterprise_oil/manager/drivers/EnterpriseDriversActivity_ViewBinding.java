/*
 * Binds the activity's list view. The constructor looks up the view by id and stores it in
 * ptrlvDrivers, and unbind sets the field back to null. ButterKnife.bind(this) in onCreate reaches
 * the one-argument constructor, which searches the window's decor view.
 */
package com.midedor.chefu.app.home.enterprise_oil.manager.drivers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EnterpriseDriversActivity_ViewBinding implements Unbinder {
  private EnterpriseDriversActivity target;

  @UiThread
  public EnterpriseDriversActivity_ViewBinding(EnterpriseDriversActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDriversActivity_ViewBinding(EnterpriseDriversActivity target, View source) {
    this.target = target;

    // The lookup throws if ptrlv_drivers is missing from the layout or is not a
    // PullToRefreshListView.
    target.ptrlvDrivers = Utils.findRequiredViewAsType(source, R.id.ptrlv_drivers, "field 'ptrlvDrivers'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDriversActivity target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlvDrivers = null;
  }
}
