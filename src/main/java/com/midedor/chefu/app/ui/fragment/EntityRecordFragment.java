/*
 * Shows the user's entity card records in a list fetched from the server, with an edit mode for
 * checking rows and deleting them in one batch. Row state is kept in two parallel structures: each
 * row bean's check string and the `select` int array, indexed by list position. `onCreateView`
 * inflates the layout, wires listeners, clears the rows and fetches them. A successful fetch
 * builds the adapter and sizes `select`. `showSelect`, the select-all button and row taps then
 * update both structures, and a successful delete clears them and fetches again.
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
import com.midedor.chefu.app.bean.EntityRecordBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.activity.EntityDetailActivity;
import com.midedor.chefu.app.ui.adapter.EntityRecordAdapter;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 实体卡用户记录
 */

public class EntityRecordFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Created only when a list response carries a non-null list, so until then `showSelect` skips
     * every view update.
     */
    private EntityRecordAdapter adapter;
    private EntityRecordBean entityRecordBean;
    /**
     * Rows backing the adapter; it is cleared and refilled in place so the adapter keeps working
     * on the same list object.
     */
    private List<EntityRecordBean.EntityRecordListBean> listData = new ArrayList<>();
    private ListView lv_entity_record;
    private LinearLayout ll_tool;
    private View mView;
    /**
     * When true, row taps only toggle checks; when false, a tap also opens the detail screen.
     */
    private boolean flag_edit = false;
    /**
     * True means the next press of the select-all button checks every row; it flips after each
     * press.
     */
    private boolean flag_selectAll = true;
    private Button btn_select_all;
    private Button btn_delete_select;
    private TextView tv_none_prompt;
    private String TAG = "EntityRecordFragment";
    /**
     * One entry per row of `listData`, 1 for checked and 0 for unchecked; rebuilt by `changeData`,
     * by a list load and by a successful delete.
     */
    private int[] select;

    /**
     * 实体卡卡记录实现
     */

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_entity_record, container, false);
        initView();
        // The fields outlive the view, so clearing here keeps a recreated view from appending a
        // second copy of the rows.
        listData.clear();
        net_entity_list();
        return mView;
    }

    private void initView() {
        lv_entity_record = (ListView) mView.findViewById(R.id.lv_entity_record);
        lv_entity_record.setOnItemClickListener(this);
        lv_entity_record.setOnItemLongClickListener(this);
        btn_select_all = (Button) mView.findViewById(R.id.btn_select_all);
        btn_select_all.setOnClickListener(this);
        btn_delete_select = (Button) mView.findViewById(R.id.btn_delete_select);
        btn_delete_select.setOnClickListener(this);
        tv_none_prompt = (TextView) mView.findViewById(R.id.tv_none_prompt);
        tv_none_prompt.setText(getString(R.string.tv_record_none));
    }

    /*
    * 改变编辑状态
    * */
    public void showSelect(boolean isEntityEdite) {
        flag_edit = isEntityEdite;
        // Any mode change unchecks every row, even before the adapter exists.
        changeData(listData, "0");
        if (adapter != null) {
            adapter.setFlag_edit(flag_edit);
            // Resets the select-all button to its starting label so its next press selects
            // everything.
            flag_selectAll = true;
            btn_select_all.setText("全选");
            ll_tool = (LinearLayout) mView.findViewById(R.id.ll_tool);
            if (flag_edit) {
                ll_tool.setVisibility(View.VISIBLE);
            } else
                ll_tool.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        LogUtil.showLog(TAG, flag_edit + "isEntityEdite" + isEntityEdite);
    }

    /**
     * 处理checkBox逻辑
     */
    private List<EntityRecordBean.EntityRecordListBean> changeData(List<EntityRecordBean.EntityRecordListBean> list, String flag) {
        // `flag` must parse as an integer. For example, flag "1" on three rows sets each check to
        // "1" and gives `select` {1,1,1}.
        select = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(flag);
            select[i] = Integer.parseInt(flag);
        }
        return list;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Reads the row's current state from `select`, then writes the opposite to the array, the
        // bean and the row's check image.
        int isselect = select[position];
        ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);
        if (isselect == 1) {
            iv_check.setBackgroundResource(R.mipmap.unselect);
            select[position] = 0;
            listData.get(position).setCheck("0");
        } else {
            iv_check.setBackgroundResource(R.mipmap.select);
            select[position] = 1;
            listData.get(position).setCheck("1");
        }
        // Outside edit mode the check still toggles, and then the detail activity opens with the
        // row id under "id".
        if (!flag_edit) {
            Intent intent = new Intent().putExtra("id", listData.get(position).getId());
            startActivity(intent.setClass(getActivity(), EntityDetailActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_select:
                List<String> selectItem = new ArrayList<>();
                // Collects the ids of the checked rows and deletes them in one request.
                for (int i = 0; i < select.length; i++) {
                    if (select[i] == 1) {
                        selectItem.add(listData.get(i).getId());
                    }
                }
                // Ids are comma-joined, e.g. "12,15"; nothing is sent when no row is checked.
                if (!selectItem.isEmpty()) net_delete_entity(TextUtils.join(",", selectItem));
                break;
            case R.id.btn_select_all:
                List<EntityRecordBean.EntityRecordListBean> l = new ArrayList<>();
                if (flag_selectAll) {
                    // `changeData` mutates `listData` itself and returns it, so `l` holds the same
                    // elements and the clear and re-add below keep their order.
                    l.addAll(changeData(listData, "1"));
                    btn_select_all.setText("取消");
                } else {
                    l.addAll(changeData(listData, "0"));
                    btn_select_all.setText("全选");
                }
                listData.clear();
                listData.addAll(l);
                // Flipping here makes the button alternate between checking and unchecking all
                // rows.
                flag_selectAll = !flag_selectAll;
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /*实体卡卡记录*/
    public void net_entity_list() {
        // The token comes from `SPTools` under "token", with "" as the default, concatenated into
        // a string; the four parameters are fixed values.
        RequestCall call = OkHttpUtils.post().url(Urls.entityRecordListUrl).addHeader("token", "" + SPTools.get(getActivity(), "token", ""))
                .addParams("useStatusCode", "-1")
                .addParams("productType", "-1")
                .addParams("productClassify", "02")
                .addParams("sourceCode", "1")
                .build();
        call.execute((new BaseCallBack(getActivity()) {

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // The payload's string form is compared with "null" to detect an absent list
                    // and show the empty prompt instead.
                    if (response.getData().toString().equals("null")) {
                        tv_none_prompt.setVisibility(View.VISIBLE);
                        lv_entity_record.setVisibility(View.GONE);
                    } else {
                        tv_none_prompt.setVisibility(View.GONE);
                        lv_entity_record.setVisibility(View.VISIBLE);

                        entityRecordBean = new Gson().fromJson(response.getData(), EntityRecordBean.class);
                        if (entityRecordBean.getList() != null) {
                            // Appends rather than replaces, which relies on the clear in
                            // `onCreateView` or after a delete to avoid duplicates.
                            listData.addAll(entityRecordBean.getList());
                            // Sized to all rows with every entry 0, matching the "0" written into
                            // each bean below.
                            select = new int[listData.size()];
                            for (int i = 0; i < listData.size(); i++) {
                                listData.get(i).setCheck("0");
                            }
                            // A new adapter is built on each load and given the current edit flag,
                            // so edit mode survives a reload.
                            adapter = new EntityRecordAdapter(getContext(), listData);
                            adapter.setFlag_edit(flag_edit);
                            lv_entity_record.setAdapter(adapter);
                        }
                    }
                } else {
                    // On a non-1 result the server message is shown and the list is left
                    // unchanged.
                    ToastUitl.showToast(getActivity(), response.getMessage());
                }
            }

        }));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false, leaving long presses unconsumed, so no long-click behavior is added here.
        return false;

    }

    public void net_delete_entity(String id) {
        // Uses `getContext` for the token lookup, whereas the list request uses `getActivity`.
        String token = "" + SPTools.get(getContext(), "token", "");
        Log.i(TAG, "url:" + Urls.productDeleteUrl + ";" + id);
        RequestCall call = OkHttpUtils.post().url(Urls.productDeleteUrl).addHeader("token", token).addParams("id", id).build();
        call.execute(new BaseCallBack(getActivity()) {

            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(getActivity(), e);
            }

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
                    // Rows and `select` are emptied before the refetch so the reloaded list
                    // replaces the old rows instead of being appended to them.
                    listData.clear();
                    select = new int[listData.size()];
                    net_entity_list();

                } else {
                    // On failure the server message is shown, and the rows and their checks stay
                    // as they were.
                    ToastUitl.showToast(getContext(), response.getMessage());
                }

            }

        });
    }
}
