/*
 * Lists the user's orders one category at a time, ten per page: pulling down reloads the first
 * page and pulling up appends the next. Every request goes through net_OrderList, which reads the
 * shared fields index (category code), index_num (page) and isPullDown (replace or append), set
 * just before the call by the radio group listener or the refresh callbacks. The reply fills
 * orderBeanList, and setData binds that list to the adapter and to the item and delete handlers. A
 * deletion is confirmed in a dialog and sent by net_orderRemove, and the item leaves the list only
 * after the server reports success.
 */
package com.midedor.chefu.app.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.OrderBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.activity.OrderMsgActivity;
import com.midedor.chefu.app.ui.adapter.OrderAdapter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class OrderFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * While this is "0", the next request shows a blocking progress dialog and switches the flag
     * to "1", so later pages and refreshes load without one. A tab change resets it to "0";
     * because it is public and static, other code can reset it too.
     */
    public static String is_flash = "0";
    private RadioGroup group;
    /**
     * Set to 1 once onCheckedChanged has run. onCreateView then skips its own first request,
     * because the tab change already sent one.
     */
    private int is_check;//监听是否被点击
    private View mView;
    private String index = "01";
    private PullToRefreshListView pullToRefreshListView;
    private OrderAdapter orderAdapter;
    /**
     * Passes the item from the delete dialog to net_orderRemove; it is set only when a deletion is
     * confirmed.
     */
    private OrderBean.ListBean bean;
    private TextView tv_noData;
    private List<OrderBean.ListBean> orderBeanList = new ArrayList<OrderBean.ListBean>();
    private int index_num = 1;
    /**
     * When true, a reply replaces the list; when false, it is appended.
     */
    private boolean isPullDown = true;
    ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_order, container, false);
        initView();
        // When the arguments select a tab, isChecked in initView fires onCheckedChanged, which
        // already requests page 1. If the chosen button was already checked, no callback fires and
        // is_check is still 0, so the request is made here.
        if (is_check == 0) {
            net_OrderList(1, 10);
        }
        return mView;
    }

    private void initView() {
        group = (RadioGroup) mView.findViewById(R.id.main_tab_bar);
        group.setOnCheckedChangeListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            int index = bundle.getInt("index");
            // This runs before tv_noData and pullToRefreshListView are bound, which is why
            // onCheckedChanged looks up the list itself; the reply only arrives after initView has
            // bound them.
            isChecked(index);
        }
        tv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index_num = 1;
                isPullDown = true;
                net_OrderList(index_num, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                isPullDown = false;
                // The page counter is advanced before the request, so the first pull-up after a
                // reload asks for page 2.
                net_OrderList(++index_num, 10);
            }
        });
    }

    private void isChecked(int index) {
        // Every child is cast to RadioButton; an index outside the child range checks nothing.
        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {
            RadioButton btnButton = (RadioButton) group.getChildAt(i);

            if (index == i) {
                btnButton.setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The position of the first checked button wins; if none is found it stays 0 and the first
        // category loads.
        int checkedIndex = 0;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton btnButton = (RadioButton) group.getChildAt(i);
            if (btnButton.isChecked()) {
                checkedIndex = i;
                break;
            }
        }
        is_check = 1;
        if (pullToRefreshListView == null) {
            pullToRefreshListView = (PullToRefreshListView) mView.findViewById(R.id.pullToRefreshListView);
        }
        // Pulling is re-enabled and paging is reset, since the previous category may have left the
        // list disabled or on a later page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        finishRefresh();
        isPullDown = true;
        index_num = 1;
        // Button position maps to category code: 0 to "01", 1 to "03", 2 to "04" and 3 to "02";
        // any other position keeps the previous code.
        switch (checkedIndex) {
            case 0:
                index = "01";
                break;
            case 1:
                index = "03";
                break;
            case 2:
                index = "04";
                break;
            case 3:
                index = "02";
                break;
        }
        is_flash = "0";
        net_OrderList(1, 10);

    }

    private void setData() {
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(getActivity(), orderBeanList);
            pullToRefreshListView.setAdapter(orderAdapter);
        } else {
            orderAdapter.setData(orderBeanList);
        }
        // The item and delete listeners are set again on every reply, replacing the previous ones.
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), OrderMsgActivity.class);
                // The reported position is one ahead of the list index: a tap reported as i = 2
                // opens orderBeanList item 1.
                intent.putExtra("orderId", orderBeanList.get(i - 1).getOrderId())
                        .putExtra("orderClassify", orderBeanList.get(i - 1).getOrderClassifyCode())
                        .putExtra("classifyName", orderBeanList.get(i - 1).getClassifyName())
                        .putExtra("offerOrderId", orderBeanList.get(i - 1).getOfferOrderId());
                startActivity(intent);
            }
        });
        orderAdapter.setOnIsDelete(new OrderAdapter.OnDeleteClick() {
            @Override
            public void setOnIsDelete(final String id, final int position) {
                // Remembered so a successful delete can remove this exact item; it is handed over
                // only when this dialog is confirmed.
                final OrderBean.ListBean target = orderBeanList.get(position);
                LogUtil.showLog("id = " + id + ",position = " + position);
                final Dialog dialog_delete = ZUtils.createTwoBtnDiolog(getActivity(), "确定删除吗?");
                dialog_delete.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bean is set just before the call so that net_orderRemove picks up this
                        // dialog's item, while the id sent is the one the adapter reported.
                        bean = target;
                        net_orderRemove(id);
                        dialog_delete.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 订单列表连接口
     *
     * @param pageno
     * @param pagesize
     */
    public void net_OrderList(final int pageno, final int pagesize) {
        LogUtil.showLog("orderClassify = " + index + ",pageno = " + pageno + ",pagesize = " + pagesize);
        RequestCall build = OkHttpUtils.post().url(Urls.orderListUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderClassify", index)
                .addParams("pageno", pageno + "")
                .addParams("pagesize", pagesize + "")
                .build();
        build.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onBefore(Request request) {
                // onBefore runs before the request is sent, and the dialog is stored in the field
                // so the reply or the error can close it.
                if ("0".equals(is_flash)) {
                    dialog = new ProgressDialog(getActivity());
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage(getResources().getString(R.string.loading));
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.show();
                    is_flash = "1";
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
                closeDialog(dialog);
                finishRefresh();
                // After an error, pulling is disabled until a tab change or a later reply with
                // data sets the mode back to BOTH.
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            @Override
            public void onResponse(BaseBean response) {
                // closeDialog checks isShowing, so this call does nothing when onBefore made no
                // dialog and the field still holds an earlier, dismissed one.
                closeDialog(dialog);
                finishRefresh();
                if (response.getRet() == 1) {
                    // The literal string "null" on a first page means no orders: the list is
                    // cleared and pulling is disabled. A missing data field is treated the same way.
                    if (isPullDown && (response.getData() == null || response.getData().equals("null"))) {
                        //没有数据
                        tv_noData.setVisibility(View.VISIBLE);
                        // The empty message follows the current category code; a code outside "01"
                        // to "04" leaves the previous text.
                        if (index.equals("01")) {
                            tv_noData.setText("您还没有代办订单");
                        } else if (index.equals("02")) {
                            tv_noData.setText("您还没有违章订单");
                        } else if (index.equals("03")) {
                            tv_noData.setText("您还没有保险订单");
                        } else if (index.equals("04")) {
                            tv_noData.setText("您还没有加油订单");
                        }
                        orderBeanList.clear();
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else if (isPullDown && null != response.getData() && !response.getData().equals("null")) {
                        // Page 1 with data clears and refills the list, so a reload never
                        // duplicates rows; a reply whose list is null changes nothing.
                        OrderBean orderBean = new Gson().fromJson(response.getData(), OrderBean.class);
                        if (orderBean.getList() != null) {
                            tv_noData.setVisibility(View.GONE);
                            orderBeanList.clear();
                            orderBeanList.addAll(orderBean.getList());
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            setData();
                        }
                    } else if (!isPullDown && null != response.getData() && !response.getData().equals("null")) {
                        // Later pages append. A later page whose data is null or "null" leaves
                        // both the list and index_num as they are.
                        OrderBean orderBean = new Gson().fromJson(response.getData(), OrderBean.class);
                        if (orderBean.getList() != null) {
                            orderBeanList.addAll(orderBean.getList());
                            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                            setData();
                        }
                    }
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });


    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    public void net_orderRemove(String orderId) {

        // Copied at call time, so this reply removes the item confirmed for it even if another
        // deletion reassigns bean before the reply arrives.
        final OrderBean.ListBean removed = bean;
        RequestCall build = OkHttpUtils.post().url(Urls.orderRemoveUrl)
                .addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("orderId", orderId)
                .build();
        build.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                    // Removal is by item object (through equals) rather than position, so rows
                    // that change while the request is pending do not shift which item goes.
                    orderBeanList.remove(removed);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }
        });


    }

    private void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // After 1200 ms the refresh is completed. If the list still reports refreshing, the same
        // check is scheduled again every 1200 ms until refreshing stops.
        pullToRefreshListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshListView.onRefreshComplete();
                if (pullToRefreshListView.isRefreshing()) {
                    finishRefresh();
                }
            }
        }, 1200);
    }

}
