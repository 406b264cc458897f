/*
 * Screen for registering a vehicle. The user types the plate, frame and engine numbers, the
 * owner's name and ID card number, and picks a registration date and a vehicle type. The date
 * comes from a DatePickerDialog whose listener writes it as year-MM-dd into a text view. The type
 * comes from a popup that holds a one-column grid of two fixed choices. The confirm button checks
 * every field for emptiness, then validates formats through VerifyUtils, and calls net_add_car
 * only when all checks pass; that method posts the fields with the stored token header, shows a
 * progress dialog while waiting, and finishes the activity when the server returns ret 1.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.SpinnerConditionBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ScreenTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.VerifyUtils;
import com.midedor.chefu.app.ui.adapter.SpinnerConditionAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class AddCarInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText ed_car_num, ed_car_drive_num, ed_car_engine_num, ed_car_owner, ed_driver_card_id;
    private TextView tv_first_regist_date, tv_car_type;
    /**
     * Request values filled in onClick just before net_add_car is called; they hold the converted
     * form contents.
     */
    private String plateNo, carType, carVin, ownerName, ownerCard, engineNo, recordDate;
    private String TAG = "AddCarInfoActivity";
    private Button btn_ensure;
    /**
     * year, month and day start at today in initView and are overwritten by each date pick, so
     * reopening the picker starts from the last chosen date; month is zero-based, as in Calendar
     * and DatePickerDialog.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Fixed vehicle-type choices for the popup grid; each pairs a code with a display label, and
     * the submit step maps the label back to a code.
     */
    private List<SpinnerConditionBean> listType = new ArrayList<>();
    private SpinnerConditionAdapter spinnerConditionAdapter;
    /**
     * Created anew on every showPopuptWindow call and dismissed by a grid item click or a tap on
     * the popup background.
     */
    protected PopupWindow popupWindow_title;
    private ProgressDialog progressDialog;
    private RelativeLayout parent;
    private LinearLayout ll_change_type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_info);
        initView();
    }

    private void initView() {
        setTextTitle("添加车辆", true);
        tv_first_regist_date = (TextView) findViewById(R.id.tv_first_regist_date);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_first_regist_date.setOnClickListener(this);
        tv_car_type.setOnClickListener(this);
        ed_car_num = (EditText) findViewById(R.id.ed_car_num);
        ed_car_drive_num = (EditText) findViewById(R.id.ed_car_drive_num);
        ed_car_engine_num = (EditText) findViewById(R.id.ed_car_engine_num);
        ed_car_owner = (EditText) findViewById(R.id.ed_car_owner);
        ed_driver_card_id = (EditText) findViewById(R.id.ed_driver_card_id);
        parent = (RelativeLayout) findViewById(R.id.parent);
        ll_change_type = (LinearLayout) findViewById(R.id.ll_change_type);
        ll_change_type.setOnClickListener(this);
        btn_ensure = (Button) findViewById(R.id.btn_ensure);
        btn_ensure.setOnClickListener(this);
        Calendar mycalendar = Calendar.getInstance();
        year = mycalendar.get(Calendar.YEAR);
        month = mycalendar.get(Calendar.MONTH);
        day = mycalendar.get(Calendar.DAY_OF_MONTH);
        // The codes "01" and "02" match the carType values that onClick derives from the chosen
        // label.
        listType.add(new SpinnerConditionBean("01", "小型车"));
        listType.add(new SpinnerConditionBean("02", "大型车"));
        // The popup content is inflated once here and reused by every showPopuptWindow call; the
        // divider line inside it is hidden.
        cView = getLayoutInflater().inflate(R.layout.layout_gridview, null);
        gridView = (GridView) cView.findViewById(R.id.gridView);
        view_line = cView.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
    }

    private DatePickerDialog.OnDateSetListener datelistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                              int dayOfMonth) {
            year = myyear;
            month = monthOfYear;
            day = dayOfMonth;
            // monthOfYear is zero-based, so month > 8 means the shown month (month + 1) is 10 or
            // more and needs no leading zero; a day above 9 likewise has two digits. For example,
            // monthOfYear 2 and dayOfMonth 5 give the suffix "-03-05", while monthOfYear 11 and
            // dayOfMonth 25 give "-12-25".
            if (month > 8) {
                if (day > 9) {
                    tv_first_regist_date.setText(year + "-" + (month + 1) + "-" + day);
                } else {
                    tv_first_regist_date.setText(year + "-" + (month + 1) + "-0" + day);
                }
            } else {
                if (day > 9) {
                    tv_first_regist_date.setText(year + "-0" + (month + 1) + "-" + day);
                } else {
                    tv_first_regist_date.setText(year + "-0" + (month + 1) + "-0" + day);
                }
            }
            LogUtil.showLog(TAG, "日期" + tv_first_regist_date.getText());
            LogUtil.showLog(TAG, "月份" + month);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure://添加车辆
                String[] str = {"车牌号", "车架号", "发动机号", "初次登记日期", "车辆类型", "车辆所有人", "身份证号"};
                // Empty checks come first, in the order of the str labels, and the first empty
                // field produces the only toast; the date and type use the str_input1 prefix
                // because they are picked rather than typed.
                if ("".equals(ed_car_num.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[0]);
                } else if ("".equals(ed_car_drive_num.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[1]);
                } else if ("".equals(ed_car_engine_num.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[2]);
                } else if ("".equals(tv_first_regist_date.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input1) + str[3]);
                } else if ("".equals(tv_car_type.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input1) + str[4]);
                } else if ("".equals(ed_car_owner.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[5]);
                } else if ("".equals(ed_driver_card_id.getText().toString().trim())) {
                    ToastUitl.showToast(this, getString(R.string.str_input) + str[6]);
                } else {
                    // "吉" is put in front of the typed plate before validation and sending, so the
                    // user types only the rest of the plate.
                    plateNo = "吉" + ed_car_num.getText().toString().trim();
                    carVin = ed_car_drive_num.getText().toString().trim();
                    // Any non-empty type text other than the small-car label maps to "02".
                    if (tv_car_type.getText().toString().trim().equals("小型车")) {
                        carType = "01";
                    } else {
                        carType = "02";
                    }
                    // Owner name, ID card number and engine number are stored untrimmed, unlike
                    // the plate and frame number.
                    ownerName = ed_car_owner.getText().toString();
                    ownerCard = ed_driver_card_id.getText().toString();
                    engineNo = ed_car_engine_num.getText().toString();
                    recordDate = tv_first_regist_date.getText().toString();
                    // Format checks run after the values are captured: plate, frame number and
                    // engine number first, then the owner name's characters and the ID card
                    // number; again, the first failure stops the chain.
                    if (!VerifyUtils.isPlate(plateNo)) {
                        ToastUitl.showToast(this, str[0] + getString(R.string.str_wrongFormat));
                    } else if (!VerifyUtils.isCarVin(ed_car_drive_num.getText().toString())) {
                        ToastUitl.showToast(this, str[1] + getString(R.string.str_wrongFormat));
                    } else if (!VerifyUtils.isEngineNo(ed_car_engine_num.getText().toString())) {
                        ToastUitl.showToast(this, str[2] + getString(R.string.str_wrongFormat));
                    } else {
                        LogUtil.showLog(TAG, ed_car_owner.getText().toString());
                        if (!VerifyUtils.isChinese(ed_car_owner.getText().toString().trim())) {
                            ToastUitl.showToast(this, str[5] + getString(R.string.str_wrongFormat));
                        } else if (!VerifyUtils.isIDCard(ed_driver_card_id.getText().toString())) {
                            ToastUitl.showToast(this, str[6] + getString(R.string.str_wrongFormat));
                        } else {
                            net_add_car(plateNo, carType, carVin, ownerName, ownerCard, engineNo, recordDate);
                        }
                    }

                }
                break;

            case R.id.ll_change_type:
            case R.id.tv_car_type://选择车辆类型
                // Each tap sets a new adapter and item listener on the shared grid, so the popup
                // always lists listType in a single column.
                gridView.setNumColumns(1);
                spinnerConditionAdapter = new SpinnerConditionAdapter(this, listType);
                gridView.setAdapter(spinnerConditionAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen entry's value is copied into tv_car_type, which the submit
                        // step later reads to derive the type code.
                        tv_car_type.setText(listType.get(position).getValue());
                        popupWindow_title.dismiss();
                    }
                });
                // view_shadow is passed as the backdrop that is shown with the popup and hidden
                // again when the popup is dismissed.
                showPopuptWindow(view, findViewById(R.id.view_shadow));
                break;
            case R.id.tv_first_regist_date://初次登记日期
                // The picker opens at the stored year, month and day; datelistener writes the
                // choice back to those fields and to tv_first_regist_date.
                DatePickerDialog dpd = new DatePickerDialog(AddCarInfoActivity.this, datelistener, year, month, day);
                dpd.show();
                break;
            default:
                break;
        }
    }

    /**
     * 添加车辆
     *
     * @param plateNo    车牌号
     * @param carType    车辆类型
     * @param carVin     车架号
     * @param ownerName  车辆所属人
     * @param ownerCard  车主身份证号码
     * @param engineNo   发动机号码
     * @param recordDate 初次登记日期
     */
    public void net_add_car(String plateNo, String carType, String carVin, String ownerName, String ownerCard, String engineNo, String recordDate) {
        // Appending an empty string turns the stored preference value into a String for the
        // header.
        String token = SPTools.get(this, "token", "") + "";
        Log.i(TAG, "plateNo:" + plateNo + "carType:" + carType + "carVin:" + carVin);
        Log.i(TAG, "ownerName:" + ownerName + "ownerCard:" + ownerCard + "engineNo:" + engineNo + "recordDate:" + recordDate);
        Log.i(TAG, "url:" + Urls.addCarUrl);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.addCarUrl)
                .addHeader("token", token)
                .addParams("plateNo", plateNo)
                .addParams("carType", carType)
                .addParams("carVin", carVin)
                .addParams("ownerName", ownerName)
                .addParams("ownerCard", ownerCard)
                .addParams("engineNo", engineNo)
                .addParams("recordDate", recordDate)
                .build();
        // onBefore creates and shows the progress dialog before sending; onError and onResponse
        // both dismiss it if it is still showing.
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                NetErrorTools.onError(AddCarInfoActivity.this, e);
            }


            @Override
            public void onBefore(Request request) {
                progressDialog = new ProgressDialog(AddCarInfoActivity.this);
                progressDialog.setMessage(getString(R.string.progress));
                progressDialog.show();
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onResponse(BaseBean response) {
                //Mark 添加车辆
                LogUtil.showLog(TAG, response.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Only a ret of 1 closes the screen, after a success toast; otherwise the server
                // message is shown and the form stays open for correction.
                if (response.getRet() == 1) {
                    ToastUitl.showToast(AddCarInfoActivity.this, getString(R.string.add_carSuccess));
                    finish();
                } else {
                    ToastUitl.showToast(AddCarInfoActivity.this, response.getMessage());
                }

            }
        });

    }


    @Override
    protected void showPopuptWindow(final View view, final View bView) {
        LinearLayout ll_popbg = (LinearLayout) cView.findViewById(R.id.ll_popbg);
        // Tapping the popup's background layout dismisses it, so the user can close the list
        // without choosing.
        ll_popbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow_title.dismiss();
            }
        });
        // The last constructor argument makes the popup focusable, so it can receive key and touch
        // input.
        popupWindow_title = new PopupWindow(cView, LinearLayout.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(this, 350), true);
        // INPUT_METHOD_NEEDED together with SOFT_INPUT_ADJUST_RESIZE lets the popup resize around
        // the soft keyboard instead of being covered by it.
        popupWindow_title.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_title.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow_title.setFocusable(true);
        popupWindow_title.setOutsideTouchable(true);
        // Returning false from the interceptor passes every touch on to the popup's normal
        // handling.
        popupWindow_title.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 必须要给调用这个方法，否则点击popWindow不会响应里面的控件，也不会响应popWindow外点击事件
        popupWindow_title.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Hiding the shadow on dismiss keeps it in step with the popup, which made it visible when
        // shown.
        popupWindow_title.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (bView != null)
                    bView.setVisibility(View.GONE);
            }
        });
        popupWindow_title.showAtLocation(ed_car_owner, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow_title.showAsDropDown(view);
        // A null bView is allowed; it only skips both visibility changes.
        if (bView != null)
            bView.setVisibility(View.VISIBLE);
    }

}
