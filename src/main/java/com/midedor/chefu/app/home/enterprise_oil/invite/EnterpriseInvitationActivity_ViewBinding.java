/*
 * ButterKnife binding of EnterpriseInvitationActivity, written by hand in the generated style of
 * ButterKnife 8.8.1: finds the company-name text, the accept and refuse buttons and the statement
 * text in the layout, and routes taps on the two buttons to the activity's onClick.
 */
package com.midedor.chefu.app.home.enterprise_oil.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class EnterpriseInvitationActivity_ViewBinding implements Unbinder {
  private EnterpriseInvitationActivity target;

  private View viewBtnAccept;

  private View viewBtnRefuse;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public EnterpriseInvitationActivity_ViewBinding(EnterpriseInvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseInvitationActivity_ViewBinding(final EnterpriseInvitationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing from the layout
    // or the view has another type.
    target.tvCompanyInvite = Utils.findRequiredViewAsType(source, R.id.tv_company_invite, "field 'tvCompanyInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    // Kept so unbind can remove this button's listener.
    viewBtnAccept = view;
    // The debouncing listener ignores further taps until a posted re-enable runs on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which receives the tapped view to tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvStatement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInvitationActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's bound fields are null, so code running later must not use them.
    target.tvCompanyInvite = null;
    target.btnAccept = null;
    target.btnRefuse = null;
    target.tvStatement = null;

    // Listeners are removed so the views no longer hold the activity.
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
  }
}
