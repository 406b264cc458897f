/*
 * Lets a user pick one or more insurance companies and move on to entering insurance data.
 * onCreate builds the views, then net_getInsurance fetches the company list and a picture using
 * the stored token. The response fills listData, the adapter and a parallel select array, and
 * resizes the list so every row shows. Row clicks flip entries in select, and the next button
 * turns the selected rows into a comma-separated list of company ids for SubInsuranceDataActivity.
 * Page views and events go to MobclickAgent in onResume, onPause and on a successful next step.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.InsuranceBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.Utils2;
import com.midedor.chefu.app.ui.adapter.InsuranceAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InsuranceActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Page name passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls always
     * use the same value.
     */
    private final String mPageName = "InsuranceActivity";
    private Context context = this;

    private ImageView iv_wyc;
    private Button btn_insurance_next;
    private ListView lv_insurance;
    private InsuranceAdapter adapter;
    private InsuranceBean bean;
    private String TAG = "InsuranceActivity";
    private Context mContext;
    private List<InsuranceBean.InsuranceCoListBean> listData;
    /**
     * One entry per row of listData, at the same index: 1 means selected, 0 not. It stays null
     * until the list has loaded, which is what the next button tests.
     */
    private int[] select; // 标记什么保险被选中
    private LinearLayout llCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insurance);
        setTextTitle(getString(R.string.title_insurance), true);
        mContext = this;
        // The right title button opens OfferListActivity whether or not the company list has
        // loaded.
        setRightBtn4String(true, "报价结果", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InsuranceActivity.this, OfferListActivity.class));
            }
        });
        initView();
        net_getInsurance();
    }

    private void initView() {
        lv_insurance = (ListView) findViewById(R.id.lv_insurance);
        llCall = (LinearLayout) findViewById(R.id.ll_call);
        lv_insurance.setOnItemClickListener(this);
        llCall.setOnClickListener(this);
        btn_insurance_next = (Button) findViewById(R.id.btn_insurance_next);
        btn_insurance_next.setOnClickListener(this);
        iv_wyc = (ImageView) findViewById(R.id.iv_wyc);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Reports an event value on every resume, so returning to this screen from a later one
        // counts again.
        MobclickAgent.onEventValue(this, "7", null, 7);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_insurance_next:
                if (select == null) {
                    ToastUitl.showToast("数据初始化失败");
                    return;
                }
                // Collects the company ids of the selected rows in row order, joined by commas
                // with none before the first. For example, select {1,0,1} with company ids 5, 8, 9
                // gives "5,9". selectItem tells whether an id is the first and how many rows were
                // selected.
                StringBuffer companys = new StringBuffer();
                List<String> selectItem = new ArrayList<>();
                for (int i = 0; i < select.length; i++) {
                    if (select[i] == 1) {
                        selectItem.add(String.valueOf(i));
                        if (selectItem.size() == 1) {
                            companys.append(listData.get(i).getCompanyId());
                        } else {
                            companys.append("," + listData.get(i).getCompanyId());
                        }
                    }
                }

                // Happens when every entry of select is 0, including right after loading, since a
                // new int array starts as all zeros.
                if (selectItem.size() == 0) {
                    ToastUitl.showToast(this, "请选择保险！");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("companys", companys.toString());
                startActivity(intent.setClass(this, SubInsuranceDataActivity.class));
                // The event is logged only after the next activity has been started, so attempts
                // stopped by the checks above are not counted.
                MobclickAgent.onEvent(this, "InsuranceActivity");

                break;
            case R.id.ll_call:
                Utils2.testCallPhone(this, "963333");
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes select directly because the list has no header views. The icon is
        // swapped on the clicked row's own view, so it changes without refreshing the adapter.
        int isselect = select[position];
        ImageView iv_select = (ImageView) view.findViewById(R.id.iv_select);
        if (isselect == 1) {
            iv_select.setBackgroundResource(R.mipmap.unselect);
            select[position] = 0;
        } else {
            iv_select.setBackgroundResource(R.mipmap.select);
            select[position] = 1;
        }
    }


    public void net_getInsurance() {
        RequestCall call = OkHttpUtils.post().url(Urls.insuranceUrl)
                .addHeader("token", "" + SPTools.get(context, "token", ""))
                .build();
        call.execute(new BaseCallBack(this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(InsuranceActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {
                LogUtil.showLog(TAG, response.toString());
                // Data is parsed only for ret 1 and only if its text is not "null". select is then
                // sized to the company count, so it lines up with listData and the adapter, which
                // all come from the same list.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), InsuranceBean.class);
                        select = new int[bean.getInsuranceCoList().size()];
                        adapter = new InsuranceAdapter(context, bean.getInsuranceCoList(), select);
                        lv_insurance.setAdapter(adapter);
                        listData = bean.getInsuranceCoList();
                        Glide.with(context).load(bean.getPic()).into(iv_wyc);
                        // Called after setAdapter, since the height pass reads its rows through
                        // adapter.
                        initListView();
                    }
                } else {
                    ToastUitl.showToast(context, response.getMessage());
                }
            }
        });
    }

    /**
     * Sets the ListView's height to fit every row so that none scroll inside it. For example,
     * three rows measuring 120 px each with a 2 px divider give 3*120 + 2*2 = 364 px.
     */
    private void initListView() {
        //这里是处理listView高度自适应的问题
        runOnUiThread(new Runnable() {
            public void run() {
                int totalHeight = 0;
                for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目
                    View listItem = adapter.getView(i, null, lv_insurance);
                    // measure(0, 0) passes unspecified measure specs, so each row reports its
                    // natural height without a parent width constraint.
                    listItem.measure(0, 0); // 计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = lv_insurance.getLayoutParams();
                params.height = totalHeight + (lv_insurance.getDividerHeight() * (adapter.getCount() - 1));
                // listView.getDividerHeight()获取子项间分隔符占用的高度
                // params.height最后得到整个ListView完整显示需要的高度
                lv_insurance.setLayoutParams(params);
            }
        });

    }

}
