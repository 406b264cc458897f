/*
 * Looks up each TextView that MyMsgActivity declares with @BindView and assigns it to the matching
 * field, then clears those fields on unbind. The one-argument constructor searches the window's
 * decor view, so it only finds views once setContentView has inflated the layout. A binding keeps
 * its target until unbind, which can succeed only once.
 */
package com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midedor.chefu.app.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // inflated layout or the view is not a TextView, so every id listed here must exist in
    // activity_my_msg.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvDriverSector = Utils.findRequiredViewAsType(source, R.id.tv_driver_sector, "field 'tvDriverSector'", TextView.class);
    target.tvTaster = Utils.findRequiredViewAsType(source, R.id.tv_taster, "field 'tvTaster'", TextView.class);
    target.tvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'tvPhoneNumb'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvMonthQuota = Utils.findRequiredViewAsType(source, R.id.tv_month_quota, "field 'tvMonthQuota'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_card_status, "field 'tvCardStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    // A second unbind finds target already null and throws, which is why the activity calls unbind
    // only from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after it is destroyed.
    target.tvDriverName = null;
    target.tvCompanyName = null;
    target.tvDriverSector = null;
    target.tvTaster = null;
    target.tvPhoneNumb = null;
    target.tvCarNum = null;
    target.tvMonthQuota = null;
    target.tvCardStatus = null;
  }
}
