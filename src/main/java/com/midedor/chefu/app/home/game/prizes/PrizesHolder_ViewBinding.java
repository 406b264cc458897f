/*
 * Binds the five views of one item_my_prizes row to PrizesHolder; written by hand in ButterKnife
 * 8.8.1's generated form.
 */
package com.midedor.chefu.app.home.game.prizes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

/**
 * Fills PrizesHolder's five views from one row view; there are no listeners, so unbind only nulls
 * fields.
 */
public class PrizesHolder_ViewBinding implements Unbinder {
  private PrizesHolder target;

  /**
   * The only constructor takes the row view directly, since a holder has no window to search.
   */
  @UiThread
  public PrizesHolder_ViewBinding(PrizesHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field if the row layout lacks the id or
    // the view has another class.
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_consume_integral, "field 'tvConsumeIntegral'", TextView.class);
    target.tvIsReceive = Utils.findRequiredViewAsType(source, R.id.tv_is_receive, "field 'tvIsReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizesHolder target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrize = null;
    target.tvPrizeName = null;
    target.tvNum = null;
    target.tvConsumeIntegral = null;
    target.tvIsReceive = null;
  }
}
