/*
 * Shows the user's voucher records in a ListView loaded by a POST request, and lets the user enter
 * an edit mode to select rows and delete them. net_voucher_list fills listData and builds a new
 * adapter. The int array select mirrors listData row for row, with 1 for selected and 0 for not.
 * It is shared by the item click, select-all and delete handlers, which also set each row bean's
 * check string to match. The public showSelect switches edit mode and clears every selection.
 * Deleting sends the selected ids as one comma-joined string and then reloads the whole list.
 */
package com.midedor.chefu.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.VoucherRecordBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.activity.VoucherDetailActivity;
import com.midedor.chefu.app.ui.adapter.VoucherRecordAdapter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class VoucherRecordFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {

    private View mView;
    private ListView lv_voucher_record;
    /**
     * When true, an item click only toggles its selection and the detail page is not opened, and
     * showSelect shows the ll_tool bar.
     */
    private boolean flag_edit=false;//根据此标志决定代表ListView是否处于可编辑模式
    /**
     * True means the next tap on btn_select_all selects every row; showSelect resets it to true.
     */
    private boolean flag_selectAll=true;//此标志代表全选还是全不选
    private Button btn_select_all;
    private Button btn_delete_select;
    private TextView tv_none_prompt;//没有数据时的提示
    /**
     * Filters sent with every list request; onCreateView gives them fixed values before the first
     * load.
     */
    private String useStatusCode;
    private String productType;
    private String productClassify;
    private String sourceCode;
    private VoucherRecordAdapter adapter;
    /**
     * Must be rebuilt whenever listData changes size, because onItemClick and the delete loop
     * index it by list position.
     */
    private int select[];//缓存ListView数据数据是否被选择，有几条数据，数组大小就是几，没有选择是值为0,选择是值为1;
    private LinearLayout ll_tool;//工具栏，包含全选和删除
    private VoucherRecordBean voucherRecordBean;
    /**
     * The same list object is handed to the adapter, so the code clears and refills it in place
     * rather than replacing it.
     */
    private List<VoucherRecordBean.VoucherRecordListBean> listData=new ArrayList<>();
    private String TAG=VoucherRecordFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_voucher_record, container, false);

        // The filters are set before net_voucher_list, which reads them when building the request.
        // initView must run first because the response callback touches tv_none_prompt and
        // lv_voucher_record.
        useStatusCode = "-1";
        productType = "-1";
        productClassify = "01";
        sourceCode = "1";
        initView();
        net_voucher_list();
        return mView;
    }

    /**
     *初始化控件
     */
    private void initView() {
        lv_voucher_record = (ListView) mView.findViewById(R.id.lv_voucher_record);
        lv_voucher_record.setOnItemClickListener(this);
        lv_voucher_record.setOnItemLongClickListener(this);
        btn_select_all= (Button) mView.findViewById(R.id.btn_select_all);
        btn_select_all.setOnClickListener(this);
        btn_delete_select= (Button) mView.findViewById(R.id.btn_delete_select);
        btn_delete_select.setOnClickListener(this);
        tv_none_prompt= (TextView) mView.findViewById(R.id.tv_none_prompt);
        tv_none_prompt.setText(getString(R.string.tv_record_none));
    }

    /**
     * Enters or leaves edit mode, unchecking every row through changeData with "0", which also
     * resizes select. Once a list has loaded, the adapter is told the mode, the select-all button
     * gets back its select-all label, and the toolbar is shown only in edit mode. Before the first
     * successful load, only the flag and the selection state change.
     */
    public void  showSelect(boolean isEntityEdite){
        flag_edit=isEntityEdite;
        changeData(listData,"0");
        if (adapter!=null){
            adapter.setFlag_edit(flag_edit);
            flag_selectAll=true;
            btn_select_all.setText("全选");
            ll_tool=(LinearLayout)mView.findViewById(R.id.ll_tool);
            if (flag_edit){
                ll_tool.setVisibility(View.VISIBLE);
            }else {
                ll_tool.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * @function 优惠劵网络请求
     */
    public void net_voucher_list() {

        // The token is read from preferences with an empty-string default, and concatenating with
        // "" makes it a String; the four filter fields go as form parameters.
        RequestCall call = OkHttpUtils.post()
                .url(Urls.voucherRecordListUrl)
                .addHeader("token", SPTools.get(getActivity(), "token", "")+"")
                .addParams("useStatusCode", useStatusCode)
                .addParams("productType", productType)
                .addParams("productClassify", productClassify)
                .addParams("sourceCode", sourceCode)
                .build();

        call.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onError(Call call, Exception e) {

                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {

                LogUtil.showLog(TAG,response.toString());
                // Ret 1 means success; otherwise the server message is shown as a toast and the
                // current list stays as it is.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // The data is tested by its string form, so a null result shows the no-records
                    // prompt and hides the list, leaving listData and the adapter untouched.
                    if (response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        lv_voucher_record.setVisibility(View.GONE);
                    } else {
                        tv_none_prompt.setVisibility(View.GONE);
                        lv_voucher_record.setVisibility(View.VISIBLE);
                        voucherRecordBean = new Gson().fromJson(response.getData(), VoucherRecordBean.class);
                        // A null list keeps the previous rows and adapter. Otherwise listData is
                        // refilled, select is resized to match with every row unselected, and each
                        // row's check string is reset to "0" so the two stay in step.
                        if (voucherRecordBean.getList() != null) {
                            listData.clear();
                            listData.addAll(voucherRecordBean.getList());
                            select=new int[listData.size()];//有几条数据，数组大小就是几，没有选择是值为0,选择是值为1;
                            for (int i = 0; i < listData.size(); i++) {
                                listData.get(i).setCheck("0");
                            }
                            // A new adapter wraps the shared listData on each successful load.
                            adapter = new VoucherRecordAdapter(getContext(), listData);
                            lv_voucher_record.setAdapter(adapter);
                        }
                    }
                } else {
                    ToastUitl.showToast(getActivity(),response.getMessage());
                }
            }
        });
    }

    /**
     * Sets every row's check string to flag and fills select with the same value parsed as an int,
     * so flag must be "0" or "1"; a non-numeric string makes Integer.parseInt throw
     * NumberFormatException. Every caller passes listData itself, and the method returns the list
     * it was given.
     */
    private List<VoucherRecordBean.VoucherRecordListBean> changeData( List<VoucherRecordBean.VoucherRecordListBean> list,String flag){

        select=new int[list.size()];//有几条数据，数组大小就是几，没有选择是值为0,选择是值为1;
        for (int i=0;i<list.size();i++){
            listData.get(i).setCheck(flag);
            select[i]=Integer.parseInt(flag);
        }

        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        LogUtil.showLog(TAG,"position:"+position);
        // Flips the row's selection: select and the row bean change together, and the check icon
        // is swapped directly on the clicked row view rather than through the adapter. This runs
        // in both modes; outside edit mode the detail page is then opened.
        int isselect=select[position];
        ImageView iv_check= (ImageView) view.findViewById(R.id.iv_check);
        if (isselect==1){
            iv_check.setBackgroundResource(R.mipmap.unselect);
            select[position]=0;
            listData.get(position).setCheck("0");
        }else {
            iv_check.setBackgroundResource(R.mipmap.select);
            select[position]=1;
            listData.get(position).setCheck("1");
        }

        if (flag_edit==false){//非编辑模式才可以跳转，否则无法跳转
            // The detail page receives the row's id under the extra key "id".
            Intent intent=new Intent().putExtra("id", listData.get(position).getId());
            startActivity(intent.setClass(getActivity(), VoucherDetailActivity.class));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_select_all:
                // l gets the same row objects that changeData returns, which is listData itself,
                // so after the clear and refill listData holds the same rows in the same order.
                // For example, with 3 rows and flag_selectAll true, every row gets "1", select
                // becomes {1,1,1} and the button reads 取消.
                List<VoucherRecordBean.VoucherRecordListBean> l=new ArrayList<VoucherRecordBean.VoucherRecordListBean>();
                if (flag_selectAll){
                    l.addAll(changeData(listData,"1"));
                    btn_select_all.setText("取消");
                }else {
                    l.addAll(changeData(listData,"0"));
                    btn_select_all.setText("全选");
                }
                listData.clear();
                listData.addAll(l);
                // Flipping after the update makes the next tap do the opposite.
                flag_selectAll=!flag_selectAll;
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete_select:

                // Collects the ids of the selected rows and deletes them in one request.
                List<String> selectItem=new ArrayList<String>();
                // Example: select {0,1,1} over rows with ids a, b, c sends "b,c" as the id
                // parameter; an empty selection sends no request.
                for (int i=0;i<select.length;i++){
                    if (select[i]==1){
                        selectItem.add(listData.get(i).getId());
                    }
                }
                if (!selectItem.isEmpty()) net_delete_voucher(TextUtils.join(",", selectItem));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false, so the long press is reported as not handled.
        return false;
    }

    /**
     * Posts the comma-joined ids to the delete URL with the stored token. On success, listData is
     * emptied, select is resized to zero so no stale selection survives, and the whole list is
     * fetched again. On failure, only the server message is shown.
     */
    public void net_delete_voucher(String id){

        String token=SPTools.get(getContext(),"token","")+"";
        Log.i(TAG,"url:"+Urls.productDeleteUrl+";"+id);
        RequestCall call=OkHttpUtils.post().url(Urls.productDeleteUrl)
                .addHeader("token",token)
                .addParams("id",id)
                .build();

        call.execute(new BaseCallBack(getActivity()) {
            @Override
            public void onError(Call call, Exception e) {

                NetErrorTools.onError(getActivity(),e);
            }

            // onBefore and onAfter have empty bodies, so nothing extra runs around the request.
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onResponse(BaseBean response) {

                if (response.getRet() == 1) {
                    ToastUitl.showToast(getContext(), response.getMessage());
                    listData.clear();
                    select=new int[listData.size()];
                    net_voucher_list();
                }else {
                    ToastUitl.showToast(getContext(), response.getMessage());
                }
            }
        });
    }
}
