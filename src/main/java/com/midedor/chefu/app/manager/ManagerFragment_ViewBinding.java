/*
 * Binds the views of ManagerFragment by id and wires every id of its @OnClick list, the numeric id
 * 2131297004 (tv_manager_more) among them, to its onClick. A view missing from the layout throws at
 * bind time.
 */
package com.midedor.chefu.app.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

/**
 * Keeps the fragment and the fourteen views that got click listeners, so unbind can detach every
 * one; target is nulled in unbind and marks whether the bindings are live.
 */
public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;
  private View btnLoginView;
  private View btnRegisterView;
  private View btnForgetPwdView;
  private View tvCarCheckLess6View;
  private View tvCarCheckMore6View;
  private View tvCarTransferView;
  private View tvResubmitCarView;
  private View tvResubmitRegisterView;
  private View tvResubmitLicenseView;
  private View tvLicenseReplaceView;
  private View tvNewCarNativeView;
  private View tvDrivingLicenseView;
  private View flCallView;
  /**
   * Named after the literal id it was found by; unbind clears it like the other view fields.
   */
  private View view2131297004;

  /**
   * A fragment has no window to search, so the caller passes the fragment's root view and every id
   * below must lie inside it; target is final so the anonymous listeners can capture it.
   */
  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming its field if the id is missing or
    // the class differs, so layout and fields must agree before the fragment shows.
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // One lookup fills btnLogin and also takes the listener; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // All fourteen listeners call the same onClick(View), which tells them apart by view id. The
    // debounce flag is shared by every DebouncingOnClickListener, so a tap on a second view before
    // the main thread resets it is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llNoLogin, llManager and llCall are only fields; showing or hiding them is left to the
    // fragment.
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    target.tvToolsbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolsbar_title, "field 'tvToolsbarTitle'", TextView.class);
    target.tvToolsbarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolsbar_left, "field 'tvToolsbarLeft'", TextView.class);
    // The field ivManager is found under the id imageView3, so the layout id and the field name
    // differ; search by the id when editing the layout.
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'ivManager'", ImageView.class);
    // From here on each view only takes a click listener, with no field on the fragment; the
    // matching binding field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgetPwd, "method 'onClick'");
    btnForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The less6 and more6 entries are separate views; both reach the same onClick, which must use
    // their ids to choose the case.
    view = Utils.findRequiredView(source, R.id.tv_car_check_less6, "method 'onClick'");
    tvCarCheckLess6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_check_more6, "method 'onClick'");
    tvCarCheckMore6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_transfer, "method 'onClick'");
    tvCarTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resubmit_car, "method 'onClick'");
    tvResubmitCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resubmit_register, "method 'onClick'");
    tvResubmitRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resubmit_license, "method 'onClick'");
    tvResubmitLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_license_replace, "method 'onClick'");
    tvLicenseReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_car_native, "method 'onClick'");
    tvNewCarNativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driving_license, "method 'onClick'");
    tvDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_call is the clickable frame; the ll_call layout found above is a separate view that has
    // only a field.
    view = Utils.findRequiredView(source, R.id.fl_call, "method 'onClick'");
    flCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by a literal integer rather than an R.id field, so no resource name ties it to the
    // layout; if no view under source has this id, findRequiredView throws.
    view = Utils.findRequiredView(source, 2131297004, "method 'onClick'");
    view2131297004 = view;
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
    ManagerFragment target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been torn
    // down.
    target.editAccount = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.llNoLogin = null;
    target.llManager = null;
    target.llCall = null;
    target.tvToolsbarTitle = null;
    target.tvToolsbarLeft = null;
    target.ivManager = null;

    // Each anonymous listener captures the fragment, so clearing them stops the views from keeping
    // it alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnForgetPwdView.setOnClickListener(null);
    btnForgetPwdView = null;
    tvCarCheckLess6View.setOnClickListener(null);
    tvCarCheckLess6View = null;
    tvCarCheckMore6View.setOnClickListener(null);
    tvCarCheckMore6View = null;
    tvCarTransferView.setOnClickListener(null);
    tvCarTransferView = null;
    tvResubmitCarView.setOnClickListener(null);
    tvResubmitCarView = null;
    tvResubmitRegisterView.setOnClickListener(null);
    tvResubmitRegisterView = null;
    tvResubmitLicenseView.setOnClickListener(null);
    tvResubmitLicenseView = null;
    tvLicenseReplaceView.setOnClickListener(null);
    tvLicenseReplaceView = null;
    tvNewCarNativeView.setOnClickListener(null);
    tvNewCarNativeView = null;
    tvDrivingLicenseView.setOnClickListener(null);
    tvDrivingLicenseView = null;
    flCallView.setOnClickListener(null);
    flCallView = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
  }
}
