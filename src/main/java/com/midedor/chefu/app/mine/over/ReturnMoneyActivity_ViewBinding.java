/*
 * Finds ReturnMoneyActivity's two views by id, stores them in its fields, and clears those fields
 * again on unbind.
 */
package com.midedor.chefu.app.mine.over;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReturnMoneyActivity_ViewBinding implements Unbinder {
  private ReturnMoneyActivity target;

  @UiThread
  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target) {
    // When no root view is given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnMoneyActivity_ViewBinding(ReturnMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // description is used in that error message.
    target.tvTotalReturn = Utils.findRequiredViewAsType(source, R.id.tv_total_return, "field 'tvTotalReturn'", TextView.class);
    target.ptrlvReturn = Utils.findRequiredViewAsType(source, R.id.ptrlv_return, "field 'ptrlvReturn'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnMoneyActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalReturn = null;
    target.ptrlvReturn = null;
  }
}
