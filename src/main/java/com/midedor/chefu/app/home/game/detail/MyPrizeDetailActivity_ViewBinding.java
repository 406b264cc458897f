/*
 * Binds MyPrizeDetailActivity's view fields and click handlers by looking each id up under a
 * source view, and undoes all of it in unbind. The constructor fills ten fields. It attaches
 * debouncing listeners to the receiver row and to the receive button, and both listeners call the
 * activity's onClick. unbind clears the fields and listeners and may run only once.
 */
package com.midedor.chefu.app.home.game.detail;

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

public class MyPrizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields, and set to null there to mark the
   * bindings as cleared.
   */
  private MyPrizeDetailActivity target;

  /**
   * Held apart from target.rlReceiverMsg, so the listener can still be removed after that field is
   * set to null.
   */
  private View rlReceiverMsgView;

  /**
   * The button has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View btnReceiveView;

  @UiThread
  public MyPrizeDetailActivity_ViewBinding(MyPrizeDetailActivity target) {
    // The window's decor view is used as the search root, so every view in the activity's content
    // can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizeDetailActivity_ViewBinding(final MyPrizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeDescribe = Utils.findRequiredViewAsType(source, R.id.tv_prize_describe, "field 'tvPrizeDescribe'", TextView.class);
    target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_prize_num, "field 'tvPrizeNum'", TextView.class);
    target.tvReceiveRules = Utils.findRequiredViewAsType(source, R.id.tv_receive_rules, "field 'tvReceiveRules'", TextView.class);
    target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
    target.tvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'tvReceivePerson'", TextView.class);
    target.tvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tvReceivePhone'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    // The view is fetched as a plain View first because it backs both a field and a click method.
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_receiver_msg, "field 'rlReceiverMsg' and method 'onClick'");
    target.rlReceiverMsg = Utils.castView(view, R.id.rl_receiver_msg, "field 'rlReceiverMsg'", RelativeLayout.class);
    rlReceiverMsgView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_receive is bound only for its click, so the error text here mentions only the method.
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onClick'");
    btnReceiveView = view;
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
    MyPrizeDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrizeName = null;
    target.ivPrize = null;
    target.tvPrizeDescribe = null;
    target.tvPrizeNum = null;
    target.tvReceiveRules = null;
    target.tvExplanation = null;
    target.tvReceivePerson = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.rlReceiverMsg = null;

    // The listeners are removed so these views no longer hold this binding, and through it the
    // activity.
    rlReceiverMsgView.setOnClickListener(null);
    rlReceiverMsgView = null;
    btnReceiveView.setOnClickListener(null);
    btnReceiveView = null;
  }
}
