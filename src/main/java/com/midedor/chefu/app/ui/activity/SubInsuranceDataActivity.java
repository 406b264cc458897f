/*
 * Collects the user's insurance choices, photo upload results and start dates on one screen, then
 * posts them as a price request. onCreate builds the header and a list whose rows come from
 * resource arrays. initCheck then sizes the parallel state arrays from that row count, so it has
 * to run after initView. The list adapter calls back into this activity to flip row flags or to
 * open a popup of amount options, and those callbacks write into moneyChecked, moneycheckedName,
 * insuranceChecked and bujiChecked. When the next button is tapped, onClick validates the input,
 * turns those arrays into a JSON item list and hands it, with the dates and upload results, to
 * net_SubData.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.InsuranceDataBean;
import com.midedor.chefu.app.bean.SpinnerConditionBean;
import com.midedor.chefu.app.bean.SubInsuranceBean;
import com.midedor.chefu.app.bean.SubInsuranceListBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.HeaderGridView;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ScreenTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.adapter.SpinnerConditionAdapter;
import com.midedor.chefu.app.ui.adapter.SubInsuranceListAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Registered as the adapter's listener for four row events; each callback receives an adapter row
 * index that indexes the state arrays below.
 */
public class SubInsuranceDataActivity extends BaseActivity implements SubInsuranceListAdapter.OnInsuranceBujiChecked, View.OnClickListener, SubInsuranceListAdapter.OnMoneySelect, SubInsuranceListAdapter.OnInsuranceChecked, SubInsuranceListAdapter.OnUnselectJDC {
    private final String mPageName = "SubInsuranceDataActivity";
    private TextView tv_uploadDrivingCard;
    private HeaderGridView listView; //设置行数的gridview
    private List<SubInsuranceListBean> list;
    private SubInsuranceListAdapter adapter;
    private SpinnerConditionAdapter spinnerConditionAdapter;
    private Button btn_insurance_next;
    private TextView tv_change_day_jq;
    private TextView tv_change_day_sy;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private List<com.midedor.chefu.app.bean.SpinnerConditionBean> listMoney = new ArrayList<>();
    /**
     * Amount code chosen for each adapter row; onClick reads entry i - 2 for request item i, and
     * initCheck fills the defaults.
     */
    private String[] moneyChecked;
    /**
     * Display label paired by index with moneyChecked, sent as the item's price name.
     */
    private String[] moneycheckedName;
    private String[] insurancesName;
    /**
     * 1 when a row is offered and 0 when not; initCheck starts rows 0 and 1 at 1.
     */
    private int[] insuranceChecked;
    /**
     * Same flag for a row's buji item; onClick reads it only for rows whose insurance_buji entry
     * is "1".
     */
    private int[] bujiChecked;
    private String TAG = "SubInsuranceDataActivity";
    private Context mContext;
    private SubInsuranceBean bean;
    private ImageView iv_check_insuranceTraffic;
    /**
     * Holds the opposite of the header check: false while isTrafficInsuranceChecked is "1" and
     * true while it is "0", and onClick flips the two together.
     */
    private boolean insuranceTraffic = false;
    private LinearLayout ll_check_insurance1;
    private String companys;
    private Context context = this;
    /**
     * Request code passed to UploadDrivingCardActivity; onActivityResult matches on it to read the
     * upload results.
     */
    private int UPLOADPIC = 1;
    private String picUrlDrivingZ = "";
    private String picUrlDrivingF = "";
    private String picUrlIdentifyZ;
    private String picUrlIdentifyF;
    private String cardID = "";
    private String carPrice;
    private LinearLayout ll_drivingCard;//点击跳转上传行驶证的图片
    /**
     * Set only in onActivityResult once upload data arrives; it gates the next button and decides
     * which screen the card row opens.
     */
    private boolean isUploaded = false;
    private TextView tv_jiaoQiang_immediately;
    private TextView tv_prompt_jiaoQiang;
    private TextView tv_jiaoQiang_timing;
    /**
     * Starts false, so the timed choice is the starting state; only the two header buttons flip
     * it.
     */
    private Boolean isEffectImmediately = false;//判断是否立即生效
    /**
     * "1" or "0"; sent as the offer flag of the first two request items, and it decides whether
     * the jq date is sent.
     */
    private String isTrafficInsuranceChecked = "1";
    private LinearLayout ll_effectTime_sy;
    /**
     * "0" while isEffectImmediately is true and "1" while it is false; onClick sets it to "2" when
     * the header check is off.
     */
    private String effectiveStatus;

    @Override
    protected
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_insurance_data);
        setTextTitle(getString(R.string.title_insurance_data), true);
        this.mContext = this;
        MobclickAgent.setDebugMode(true);
        // Caller-supplied string sent unchanged as the coids parameter.
        companys = getIntent().getStringExtra("companys");
        LogUtil.showLog(TAG, companys);
        // initView must come first: getListData inside it fills insurancesName, whose length
        // initCheck uses to size every state array.
        initView();
        initCheck();
    }

    private
    void initView() {

        // Header children are looked up through header rather than the activity, because they are
        // not in the content view until addHeaderView attaches it.
        View header = getLayoutInflater().inflate(R.layout.layout_sub_insurance_date_header, listView, false);//获取header
        btn_insurance_next = (Button) findViewById(R.id.btn_insurance_next);
        btn_insurance_next.setOnClickListener(this);
        iv_check_insuranceTraffic = (ImageView) header.findViewById(R.id.iv_check_insuranceTraffic);
        ll_check_insurance1 = (LinearLayout) header.findViewById(R.id.ll_check_insurance1);
        ll_check_insurance1.setOnClickListener(this);
        tv_jiaoQiang_immediately = (TextView) header.findViewById(R.id.tv_jiaoQiang_immediately);
        tv_jiaoQiang_immediately.setOnClickListener(this);
        tv_prompt_jiaoQiang = (TextView) header.findViewById(R.id.tv_prompt_jiaoQiang);
        tv_jiaoQiang_timing = (TextView) header.findViewById(R.id.tv_jiaoQiang_timing);
        tv_jiaoQiang_timing.setOnClickListener(this);
        ll_drivingCard = (LinearLayout) header.findViewById(R.id.ll_drivingCard);
        ll_drivingCard.setOnClickListener(this);
        listView = (HeaderGridView) findViewById(R.id.hgv_sub_insurance_data);
        listView.addHeaderView(header);
        // One column makes the grid behave as a list, and pull-to-refresh is off, so rows only
        // ever come from getListData.
        listView.getRefreshableView().setNumColumns(1);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The adapter and this activity share this list; adapter callbacks report positions into
        // it.
        list = getListData();
        adapter = new SubInsuranceListAdapter(this, list);
        adapter.setOnMoneySelect(this);
        adapter.setOnInsuranceBujiChecked(this);
        adapter.setOnInsuranceChecked(this);
        adapter.setOnUnselectJDC(this);
        listView.setAdapter(adapter);
        tv_change_day_jq = (TextView) header.findViewById(R.id.tv_change_day_jq);
        tv_change_day_jq.setOnClickListener(this);
        tv_change_day_sy = (TextView) header.findViewById(R.id.tv_change_day_sy);
        tv_change_day_sy.setOnClickListener(this);
        tv_uploadDrivingCard = (TextView) header.findViewById(R.id.tv_uploadDrivingCard);

        // Seeds the picker fields with today; month is zero-based as Calendar returns it, which is
        // the form DatePickerDialog expects.
        Calendar mycalendar = Calendar.getInstance();
        year = mycalendar.get(Calendar.YEAR);
        month = mycalendar.get(Calendar.MONTH);
        day = mycalendar.get(Calendar.DAY_OF_MONTH);
        hour = mycalendar.get(Calendar.HOUR);
        minute = mycalendar.get(Calendar.MINUTE);

        // Both date labels start as today in yyyy-MM-dd followed by two spaces; onClick trims them
        // before stripping the dashes.
        SimpleDateFormat sDateFormat_day = new SimpleDateFormat("yyyy-MM-dd  ");
        String date_day = sDateFormat_day.format(new Date());
        tv_change_day_jq.setText(date_day);
        tv_change_day_sy.setText(date_day);
        // isEffectImmediately is still false at this point, so effectiveStatus always begins as
        // "1".
        if (isEffectImmediately) {
            effectiveStatus = "0";
        } else {
            effectiveStatus = "1";
        }
    }

    @Override
    public
    void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same mPageName.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public
    void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    private
    List<SubInsuranceListBean> getListData() {
        // Builds one bean per R.array.insurances entry and takes its select text from the same
        // index of R.array.insurance_select, so that array needs at least as many entries or the
        // loop throws ArrayIndexOutOfBoundsException; it also fills the insurancesName field for
        // initCheck.
        List<SubInsuranceListBean> list = new ArrayList<>();
        insurancesName = getResources().getStringArray(R.array.insurances);
        String[] insurancesSelect = getResources().getStringArray(R.array.insurance_select);
        for (int i = 0; i < insurancesName.length; i++) {
            SubInsuranceListBean bean = new SubInsuranceListBean();
            bean.setInsuranceName(insurancesName[i]);
            bean.setInsuranceSelect(insurancesSelect[i]);
            list.add(bean);
        }
        return list;
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.showLog(TAG, "requestCode:" + requestCode);
        LogUtil.showLog(TAG, "resultCode:" + resultCode);
        // resultCode is not checked, so any returned Intent for UPLOADPIC overwrites all six
        // values, and a missing extra becomes null.
        if (requestCode == UPLOADPIC && data != null) {
            picUrlDrivingZ = data.getStringExtra("picUrlDrivingZ");
            picUrlDrivingF = data.getStringExtra("picUrlDrivingF");
            picUrlIdentifyZ = data.getStringExtra("picUrlIdentifyZ");
            picUrlIdentifyF = data.getStringExtra("picUrlIdentifyF");
            cardID = data.getStringExtra("cardID");
            carPrice = data.getStringExtra("carPrice");
            tv_uploadDrivingCard.setText(getResources().getString(R.string.str_DrivingCardPic));
            isUploaded = true;
        }
        // A result for request code 2 closes this screen whatever its result code or data.
        if (requestCode == 2) {
            finish();
        }
    }

    @Override
    public
    void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: no upload first, then nothing offered at all, meaning every row
            // flag is 0 and the header check is off.
            case R.id.btn_insurance_next:
                if (!isUploaded) {
                    ToastUitl.showToast(context, "请上传行驶证照片！");
                } else if (isAllUncheck() && isTrafficInsuranceChecked.equals("0")) {
                    ToastUitl.showToast(context, "请选择保险");
                } else {
                    // Builds one item per R.array.insurancesName entry. Items 0 and 1 follow the
                    // header check, and item i from 2 on reads adapter row i - 2, so
                    // insurances_code needs the same length as insurancesName.
                    List<InsuranceDataBean> listDataBean = new ArrayList<>();
                    String[] insurances = getResources().getStringArray(R.array.insurancesName);
                    String[] insurances_code = getResources().getStringArray(R.array.insurance_code);
                    String[] insurance_code_buji = getResources().getStringArray(R.array.insurance_code_buji);
                    String[] isHaveBuji = getResources().getStringArray(R.array.insurance_buji);
                    // j advances only over rows whose insurance_buji entry is "1", so buji codes
                    // are taken in that order and not by row index; for example, with
                    // insurance_buji "1","0","1", rows 0 and 2 take buji codes 0 and 1.
                    int j = 0;
                    for (int i = 0; i < insurances.length; i++) {
                        InsuranceDataBean dataBean = new InsuranceDataBean();
                        dataBean.setItemCode(insurances_code[i]);
                        if (i > 1) {
                            dataBean.setPriceCode("" + moneyChecked[i - 2]);
                            dataBean.setIsOffer("" + insuranceChecked[i - 2]);
                            dataBean.setPriceName(moneycheckedName[i - 2]);

                            if (isHaveBuji[i - 2].equals("1")) {//有不计免赔
                                // The buji item is added before its main item, so those rows
                                // appear as buji then main in the JSON; its price fields are fixed
                                // at "0".
                                InsuranceDataBean dataBean1 = new InsuranceDataBean();
                                dataBean1.setItemCode(insurance_code_buji[j]);
                                dataBean1.setIsOffer("" + bujiChecked[i - 2]);
                                dataBean1.setPriceCode("" + "0");
                                dataBean1.setPriceName("0");
                                listDataBean.add(dataBean1);
                                j++;
                            }

                        } else {
                            dataBean.setPriceCode("0");
                            dataBean.setPriceName("0");
                            dataBean.setIsOffer(isTrafficInsuranceChecked);
                            // Runs for both i = 0 and i = 1 with the same outcome: "2" when the
                            // header check is off, otherwise the immediate or timed choice.
                            if (isTrafficInsuranceChecked.equals("0")) {
                                effectiveStatus = "2";
                            } else {
                                effectiveStatus = isEffectImmediately ? "0" : "1";
                            }
                        }
                        listDataBean.add(dataBean);
                    }

                    // Each label is stripped to yyyyMMdd, and a part that is not requested sends
                    // "00000000" instead; net_SubData then gets "000000" appended, so a skipped
                    // part arrives as fourteen zeros.
                    String time_sy = tv_change_day_sy.getText().toString().trim();
                    // The sy date depends on the row flags, while the jq date below depends on the
                    // header check.
                    if (!isAllUncheck()) {
                        time_sy = time_sy.replace("-", "");
                        time_sy = time_sy.replace(":", "");
                    } else {
                        time_sy = "00000000";
                    }
                    String time_jq = tv_change_day_jq.getText().toString().trim();
                    if (isTrafficInsuranceChecked.equals("1")) {
                        time_jq = time_jq.replace("-", "");
                        time_jq = time_jq.replace(":", "");
                    } else {
                        time_jq = "00000000";
                    }
                    Gson gson = new Gson();
                    LogUtil.showLog(TAG, gson.toJson(listDataBean));
                    LogUtil.showLog(TAG, "time_jq:" + time_jq);
                    LogUtil.showLog(TAG, "time_sy:" + time_sy);
                    LogUtil.showLog(TAG, "companys:" + companys);
                    LogUtil.showLog(TAG, "picUrlDrivingZ:" + picUrlDrivingZ);
                    LogUtil.showLog(TAG, "picUrlIdentifyZ:" + picUrlIdentifyZ);
                    LogUtil.showLog(TAG, "picUrlDrivingF:" + picUrlDrivingF);
                    LogUtil.showLog(TAG, "picUrlIdentifyF:" + picUrlIdentifyF);
                    LogUtil.showLog(TAG, "cardID:" + cardID);
                    LogUtil.showLog(TAG, "carPrice:" + carPrice);
                    LogUtil.showLog(TAG, "effectiveStatus:" + effectiveStatus);
                    // cardID is sent as the ownerId parameter and the item list as the codes JSON.
                    net_SubData(time_jq + "000000", time_sy + "000000", companys, gson.toJson(listDataBean), picUrlDrivingZ, picUrlDrivingF, picUrlIdentifyZ, picUrlIdentifyF, cardID, carPrice, effectiveStatus);
                }
                break;

            // insuranceTraffic starts false, so the first tap shows unselect, sets "0" and flips
            // it to true; the second tap restores select and "1".
            case R.id.ll_check_insurance1:
                if (insuranceTraffic) {
                    iv_check_insuranceTraffic.setBackgroundResource(R.mipmap.select);
                    isTrafficInsuranceChecked = "1";
                } else {
                    iv_check_insuranceTraffic.setBackgroundResource(R.mipmap.unselect);
                    isTrafficInsuranceChecked = "0";
                }
                insuranceTraffic = !insuranceTraffic;
                break;
            case R.id.tv_change_day_jq:
                // Both pickers open at year/month/day, which getdate overwrites, so each one opens
                // at the date last picked in either.
                DatePickerDialog dpd = new DatePickerDialog(this, datelistener_jq, year, month, day);
                dpd.show();
                break;
            case R.id.tv_change_day_sy:
                DatePickerDialog dpd1 = new DatePickerDialog(this, datelistener_sy, year, month, day);
                dpd1.show();
                break;
            case R.id.ll_drivingCard:
                // After an upload, the row opens InsuranceDataActivity with the stored values and
                // asks for no result; before one, it starts the upload screen with UPLOADPIC so
                // onActivityResult receives the values.
                if (isUploaded) {
                    Intent intent = new Intent();
                    intent.putExtra("picUrlDrivingZ", picUrlDrivingZ);
                    intent.putExtra("picUrlDrivingF", picUrlDrivingF);
                    intent.putExtra("picUrlIdentifyZ", picUrlIdentifyZ);
                    intent.putExtra("picUrlIdentifyF", picUrlIdentifyF);
                    intent.putExtra("cardID", cardID);
                    intent.putExtra("carPrice", carPrice);
                    startActivity(intent.setClass(context, InsuranceDataActivity.class));
                } else {
                    startActivityForResult(new Intent().setClass(context, UploadDrivingCardActivity.class), UPLOADPIC);
                }
                break;
            case R.id.tv_jiaoQiang_immediately:
                // Acts only when switching modes, so a repeated tap on the selected button changes
                // nothing; immediate mode hides the jq date label and shows the prompt.
                if (!isEffectImmediately) {
                    effectiveStatus = "0";
                    tv_prompt_jiaoQiang.setVisibility(View.VISIBLE);
                    tv_change_day_jq.setVisibility(View.GONE);
                    tv_jiaoQiang_immediately.setBackground(getResources().getDrawable(R.drawable.bg_frame_immediately_jiaoqiang_select));
                    tv_jiaoQiang_immediately.setTextColor(Color.WHITE);
                    tv_jiaoQiang_timing.setBackground(getResources().getDrawable(R.drawable.bg_frame_timing_jiaoqiang_unselect));
                    tv_jiaoQiang_timing.setTextColor(getResources().getColor(R.color.blue_normal));
                    isEffectImmediately = !isEffectImmediately;
                }
                break;
            case R.id.tv_jiaoQiang_timing:
                // Mirror of the immediate case: it restores the jq date label and sets
                // effectiveStatus back to "1".
                if (isEffectImmediately) {
                    effectiveStatus = "1";
                    tv_prompt_jiaoQiang.setVisibility(View.GONE);
                    tv_change_day_jq.setVisibility(View.VISIBLE);
                    tv_jiaoQiang_immediately.setBackground(getResources().getDrawable(R.drawable.bg_frame_immediately_jiaoqiang_unselect));
                    tv_jiaoQiang_immediately.setTextColor(getResources().getColor(R.color.blue_normal));
                    tv_jiaoQiang_timing.setBackground(getResources().getDrawable(R.drawable.bg_frame_timing_jiaoqiang_select));
                    tv_jiaoQiang_timing.setTextColor(Color.WHITE);
                    isEffectImmediately = !isEffectImmediately;
                }
                break;
        }
    }

    private
    boolean isAllUncheck() {
        // Looks only at insuranceChecked, not at the header check or bujiChecked, and an empty
        // array gives true; because initCheck sets rows 0 and 1 to 1, the result stays false until
        // both are turned off.
        for (int currCheck : insuranceChecked) {
            if (currCheck == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both listeners route to getdate, and the type string picks which label gets written.
     */
    private DatePickerDialog.OnDateSetListener datelistener_jq = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                              int dayOfMonth) {
            getdate(myyear, monthOfYear, dayOfMonth, "jq");
        }
    };
    private DatePickerDialog.OnDateSetListener datelistener_sy = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int myyear, int monthOfYear,
                              int dayOfMonth) {
            getdate(myyear, monthOfYear, dayOfMonth, "sy");
        }
    };

    private
    void getdate(int myyear, int monthOfYear, int dayOfMonth, String type) {
        TextView tv_change_day = null;
        // Any type other than "jq" writes the sy label.
        if (type.equals("jq")) {
            tv_change_day = tv_change_day_jq;
        } else {
            tv_change_day = tv_change_day_sy;
        }
        // Stored in the shared fields so the next picker opens at this date.
        year = myyear;
        month = monthOfYear;
        day = dayOfMonth;
        // month is zero-based, so month > 8 means a shown month of 10 or more, which needs no
        // leading zero; monthOfYear 8 shows "09" and 9 shows "10", and day > 9 likewise skips the
        // zero.
        if (month > 8) {
            if (day > 9) {
                tv_change_day.setText(year + "-" + (month + 1) + "-" + day + " ");
            } else
                tv_change_day.setText(year + "-" + (month + 1) + "-0" + day + " ");
        } else {
            if (day > 9) {
                tv_change_day.setText(year + "-0" + (month + 1) + "-" + day + " ");
            } else
                tv_change_day.setText(year + "-0" + (month + 1) + "-0" + day + " ");
        }
        LogUtil.showLog(TAG, "日期" + tv_change_day.getText());
        LogUtil.showLog(TAG, "月份" + month);
    }

    /**
     * Recreated on each showPopuptWindow call and closed by the background tap or an item pick.
     */
    protected
    PopupWindow popupWindow_title;

    @Override
    protected
    void showPopuptWindow(View view, final View bView) {
        //初始化PopupWindow选择框
        LinearLayout ll_popbg = (LinearLayout) cView.findViewById(R.id.ll_popbg);
        ll_popbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                popupWindow_title.dismiss();
            }
        });

        // Full width and 350 dp tall, wrapping cView; the final true makes it focusable.
        popupWindow_title = new PopupWindow(cView, ViewGroup.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(SubInsuranceDataActivity.this, 350.0f), true);
        // 设置软件盘挤压
        popupWindow_title.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow_title.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow_title.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupWindow_title.setFocusable(true); // 取得焦点
        popupWindow_title.setOutsideTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow_title.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public
            boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow_title.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // bView is made visible while the popup is shown and hidden again on dismiss; a null bView
        // is skipped both times.
        popupWindow_title.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public
            void onDismiss() {
                if (bView != null) {
                    bView.setVisibility(View.GONE);
                }
            }
        });
        popupWindow_title.showAsDropDown(view);
        if (bView != null) {
            bView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public
    void onMoneySelect(final int position, final TextView spinner_money) {
        LogUtil.showLog(TAG, "position:" + position);
        // Positions other than 1, 3, 4, 5 and 6 keep one empty entry, so the popup offers a single
        // blank option; positions 3 and 4 share labels but send different codes.
        String[] select = {""};
        String[] select_code = {""};
        if (position == 1) {
            select = getResources().getStringArray(R.array.select1);
            select_code = getResources().getStringArray(R.array.select1_code);
        }
        if (position == 3) {
            select = getResources().getStringArray(R.array.select2);
            select_code = getResources().getStringArray(R.array.select2_code1);
        }
        if (position == 4) {
            select = getResources().getStringArray(R.array.select2);
            select_code = getResources().getStringArray(R.array.select2_code2);
        }
        if (position == 5) {
            select = getResources().getStringArray(R.array.select3);
            select_code = getResources().getStringArray(R.array.select3_code);
        }
        if (position == 6) {
            select = getResources().getStringArray(R.array.select4);
            select_code = getResources().getStringArray(R.array.select4_code);
        }
        // listMoney is reused across calls, and clearing it drops the previous row's options;
        // labels and codes are paired by index, so each code array needs at least as many entries
        // as its label array.
        listMoney.clear();
        for (int i = 0; i < select.length; i++) {
            listMoney.add(new SpinnerConditionBean(select_code[i], select[i]));
        }
        LogUtil.showLog(TAG, "onItemClick");
        gridView.setNumColumns(1);
        spinnerConditionAdapter = new SpinnerConditionAdapter(SubInsuranceDataActivity.this, listMoney);
        gridView.setAdapter(spinnerConditionAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public
            void onItemClick(AdapterView<?> parent, View view,
                             int position1, long id) {
                // position is the adapter row captured from the outer call and position1 is the
                // picked option; the row slots written here are sent by onClick as request item
                // position + 2.
                spinner_money.setText(listMoney.get(position1).getValue());
                moneyChecked[position] = listMoney.get(position1).getID();
                moneycheckedName[position] = listMoney.get(position1).getValue();
                popupWindow_title.dismiss();

            }

        });
        // view_shadow is passed as the view shown behind the popup.
        showPopuptWindow(listView, findViewById(R.id.view_shadow));

        // 主动统计自定义事件
        MobclickAgent.onEvent(this, "onItemClick");
    }

    public
    void net_SubData(String effectTime_jq, String effectTime_sy, String coids, String codes, String picUrlDrivingZ, String picUrlDrivingF, String picUrlIdentifyZ, String picUrlIdentifyF, String ownerId, String carPrice, String effectiveStatus) {
        LogUtil.showLog(TAG, "ownerId:" + ownerId);
        // POST to Urls.getPriceUrl with the stored token header, which is empty if none is stored;
        // effectTime carries the jq date and bneffectTime the sy date.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.getPriceUrl)
                .addHeader("token", "" + SPTools.get(context, "token", ""))
                .addParams("effectTime", effectTime_jq)
                .addParams("bneffectTime", effectTime_sy)
                .addParams("coids", coids)
                .addParams("codes", codes)
                .addParams("zurl", picUrlDrivingZ)
                .addParams("furl", picUrlDrivingF)
                .addParams("sfzzurl", picUrlIdentifyZ)
                .addParams("sfzfurl", picUrlIdentifyF)
                .addParams("ownerId", ownerId)
                .addParams("carPrice", carPrice)
                .addParams("effectiveStatus", effectiveStatus)
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public
            void onError(Call call, Exception e) {
                NetErrorTools.onError(SubInsuranceDataActivity.this, e);
            }

            @Override
            public
            void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // A ret of 1 shows a one-button dialog whose button closes both the dialog and
                // this screen; any other ret shows the server message as a toast and keeps the
                // screen open.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    //单按钮的对话框
                    final Dialog dialog = ZUtils.oneBtnDiologShow(SubInsuranceDataActivity.this, "提交成功", getString(R.string.tv_sub_insurance), null, 3);
                    Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public
                        void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    btnRight.setText("知道了");
                } else {
                    ToastUitl.showToast(context, response.getMessage());
                }
            }
        });
    }

    private
    void initCheck() {
        // Every array is sized from insurancesName, so insurancesName_buji must not be longer or
        // the second loop throws.
        String[] insurancesName_buji = getResources().getStringArray(R.array.insurancesName_buji);
        moneyChecked = new String[insurancesName.length];
        bujiChecked = new int[insurancesName.length];
        insuranceChecked = new int[insurancesName.length];
        moneycheckedName = new String[insurancesName.length];
        // Rows 0 and 1 start offered and the rest start off; every amount code and label starts as
        // "0".
        for (int i = 0; i < insurancesName.length; i++) {
            if (i > 1) {
                insuranceChecked[i] = 0;
            } else {
                insuranceChecked[i] = 1;
            }
            moneyChecked[i] = "0";
            moneycheckedName[i] = "0";
        }
        // Buji flags for rows 0 and 1 start at 1, and the others start at 0.
        for (int i = 0; i < insurancesName_buji.length; i++) {
            if (i > 1) {
                bujiChecked[i] = 0;
            } else {
                bujiChecked[i] = 1;
            }
        }

        // Rows 1, 3, 4, 5 and 6 default to the first option of the same arrays onMoneySelect loads
        // for them, so at least seven rows are needed; rows 0 and 2 keep "0".
        moneycheckedName[1] = getResources().getStringArray(R.array.select1)[0];
        moneycheckedName[3] = getResources().getStringArray(R.array.select2)[0];
        moneycheckedName[4] = getResources().getStringArray(R.array.select2)[0];
        moneycheckedName[5] = getResources().getStringArray(R.array.select3)[0];
        moneycheckedName[6] = getResources().getStringArray(R.array.select4)[0];

        moneyChecked[1] = getResources().getStringArray(R.array.select1_code)[0];
        moneyChecked[3] = getResources().getStringArray(R.array.select2_code1)[0];
        moneyChecked[4] = getResources().getStringArray(R.array.select2_code2)[0];
        moneyChecked[5] = getResources().getStringArray(R.array.select3_code)[0];
        moneyChecked[6] = getResources().getStringArray(R.array.select4_code)[0];
    }

    @Override
    public
    void onInsuranceBujiChecked(int position) {
        // Flips only the buji flag; the row's main flag is left as it is.
        if (bujiChecked[position] == 0) {
            bujiChecked[position] = 1;
        } else {
            bujiChecked[position] = 0;
        }
    }

    @Override
    public
    void onInsuranceChecked(int position) {
        // Unchecking a row also clears its buji flag, while checking it leaves buji unchanged
        // until it is toggled.
        if (insuranceChecked[position] == 0) {
            insuranceChecked[position] = 1;
        } else {
            insuranceChecked[position] = 0;
            bujiChecked[position] = 0;
        }

    }

    @Override
    public
    void OnUnselectJDC() {
        // Clears both main and buji flags from row 5 to the last row, while the amount choices for
        // those rows are kept.
        for (int i = 5; i < insuranceChecked.length; i++) {
            insuranceChecked[i] = 0;
            bujiChecked[i] = 0;
        }
    }
}
