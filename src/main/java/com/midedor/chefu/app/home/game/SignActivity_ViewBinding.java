/*
 * Binds SignActivity's views by id under a source view and routes the three clicks to onClick;
 * written by hand in ButterKnife 8.8.1's generated form.
 */
package com.midedor.chefu.app.home.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.ui.widget.LuckPanLayout;
import com.midedor.chefu.app.ui.widget.RotatePan;

/**
 * Keeps the activity and the three views with listeners; a null target means unbind has already
 * run.
 */
public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View btnSignView;

  private View tvMyPrizeView;

  private View ivGoView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches the whole decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the class differs; luckPanLayout and rotatePan must be exactly LuckPanLayout and RotatePan
    // in the layout.
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.rlLuckGame = Utils.findRequiredViewAsType(source, R.id.rl_luck_game, "field 'rlLuckGame'", RelativeLayout.class);
    target.tvScoreNow = Utils.findRequiredViewAsType(source, R.id.tv_score_now, "field 'tvScoreNow'", TextView.class);
    target.gameRuleTitle = Utils.findRequiredViewAsType(source, R.id.game_rule_title, "field 'gameRuleTitle'", TextView.class);
    // One lookup fills ivGo and also receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'ivGo' and method 'onClick'");
    target.ivGo = Utils.castView(view, R.id.iv_go, "field 'ivGo'", ImageView.class);
    ivGoView = view;
    // Debounced: a second tap on go that comes before the main thread resets the shared flag is
    // dropped, so a quick double tap makes one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSign is bound the same way as ivGo: one lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.luckPanLayout = Utils.findRequiredViewAsType(source, R.id.luckpan_layout, "field 'luckPanLayout'", LuckPanLayout.class);
    target.rotatePan = Utils.findRequiredViewAsType(source, R.id.rotatePan, "field 'rotatePan'", RotatePan.class);
    // tv_my_prize only takes clicks; tvMyPrizeView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_my_prize, "method 'onClick'");
    tvMyPrizeView = view;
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
    SignActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the views of a torn-down layout.
    target.tvSignDay = null;
    target.rlLuckGame = null;
    target.tvScoreNow = null;
    target.gameRuleTitle = null;
    target.ivGo = null;
    target.btnSign = null;
    target.luckPanLayout = null;
    target.rotatePan = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    ivGoView.setOnClickListener(null);
    ivGoView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    tvMyPrizeView.setOnClickListener(null);
    tvMyPrizeView = null;
  }
}
