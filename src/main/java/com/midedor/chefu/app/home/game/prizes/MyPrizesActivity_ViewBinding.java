/*
 * Binds MyPrizesActivity's single list field by id under a source view and clears it in unbind,
 * which may run only once.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPrizesActivity_ViewBinding implements Unbinder {
  private MyPrizesActivity target;

  @UiThread
  public MyPrizesActivity_ViewBinding(MyPrizesActivity target) {
    // The decor view is the search root, so the list is found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizesActivity_ViewBinding(MyPrizesActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a PullToRefreshListView.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrflv_game_prize, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
  }
}
