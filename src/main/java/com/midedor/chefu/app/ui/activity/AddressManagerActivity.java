/*
 * Shows the user's saved addresses and lets them add, edit, delete or mark one as default, each
 * through a POST that carries the stored token. onCreate builds the views and loads the list. A
 * successful load builds a new MyAddressAdapter over addressList and registers this activity for
 * the adapter's delete, default and edit callbacks. Add and edit both open AddAddressActivity with
 * request code 1, and any return with that code clears the list and reloads it from the server.
 * Delete and default requests change the screen only after the server answers with ret 1.
 */
package com.midedor.chefu.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.MyAddressBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.tools.ZUtils;
import com.midedor.chefu.app.ui.adapter.MyAddressAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener,MyAddressAdapter.OnDeleteClick
        ,MyAddressAdapter.OnDefaultClick,MyAddressAdapter.OnEditClick{

    private PullToRefreshListView pullToRefreshListView;
    private TextView tv_add_address;
    private MyAddressAdapter adapter;
    /**
     * The same list object is handed to the adapter; net_delete_Address removes from it by
     * position and onActivityResult clears it before a reload. It stays null until the first load
     * that returns data.
     */
    private List<MyAddressBean> addressList;
    private TextView add_address_none;
    private String TAG = AddressManagerActivity.this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        initView();
        net_query_addressList();
    }

    private void initView(){
        setTextTitle(getString(R.string.my_address),true);

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        // Pull gestures are turned off, so the list is only reloaded from code, in onCreate and
        // onActivityResult.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        add_address_none = (TextView) findViewById(R.id.add_address_none);

        tv_add_address = (TextView) findViewById(R.id.tv_add_address);
        tv_add_address.setOnClickListener(this);
    }

    public void net_query_addressList() {
        String token = SPTools.get(AddressManagerActivity.this,"token","")  + "";
        Log.i(TAG,"token:"+token);
        RequestCall requsetCall = OkHttpUtils.post()
                    .url(Urls.addressQueryUrl)
                    .addHeader("token",token)
                    .build();
            requsetCall.execute(new BaseCallBack(AddressManagerActivity.this) {
                @Override
                public void onError(Call call, Exception e) {
                    NetErrorTools.onError(AddressManagerActivity.this,e);
                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response.getRet() ==  1){
                        // Both a Java null and the text "null" count as no saved addresses, and
                        // either one shows the empty-state view instead of the list.
                        if (response.getData() != null && !response.getData().equals("null")) {
                            String  listData = "";

                            try {
                                // The address array sits under the "list" key of the data object;
                                // if parsing fails, the exception is only printed and listData
                                // stays the empty string.
                                listData = new JSONObject(response.getData()).get("list").toString();
                                Log.i(TAG,"listData:"+listData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            pullToRefreshListView.setVisibility(View.VISIBLE);
                            add_address_none.setVisibility(View.GONE);
                            // Each successful load replaces addressList and the adapter rather
                            // than updating them in place, and the three callbacks are registered
                            // again on the new adapter.
                            addressList = new Gson().fromJson(listData, new TypeToken<List<MyAddressBean>>() {}.getType());

                            adapter = new MyAddressAdapter(AddressManagerActivity.this,addressList);
                            adapter.setOnIsDelete(AddressManagerActivity.this);
                            adapter.setDefaultClick(AddressManagerActivity.this);
                            adapter.setOnEdit(AddressManagerActivity.this);
                            pullToRefreshListView.setAdapter(adapter);
                        }else {
                            add_address_none.setVisibility(View.VISIBLE);
                            pullToRefreshListView.setVisibility(View.GONE);
                        }
                    }else {
                        ToastUitl.showToast(AddressManagerActivity.this,response.getMessage());
                    }
                }
            });

    }

    /**
     * position comes from setOnIsDelete; after ret 1 that index is removed from addressList, so it
     * must still point at the same row when the response arrives.
     */
    public void net_delete_Address(String addressIde,final int position){
        String token = SPTools.get(AddressManagerActivity.this,"token","")  + "";
        Log.i(TAG,"addressIde:"+addressIde);
        Log.i(TAG,"url:"+Urls.addressRemoveUrl);
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.addressRemoveUrl)
                .addHeader("token",token)
                .addParams("addressId",addressIde)
                .build();
        requestCall.execute(new BaseCallBack(AddressManagerActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(AddressManagerActivity.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() ==  1){
                    LogUtil.showLog(TAG,"position:"+position);
                    addressList.remove(position);
                    adapter.notifyDataSetChanged();
                    ToastUitl.showToast(AddressManagerActivity.this,getString(R.string.delete_success));
                }else {
                    ToastUitl.showToast(AddressManagerActivity.this,response.getMessage());
                }
            }
        });
    }

    /**
     * Sends both the current default's id and the chosen id; on success the adapter is only
     * redrawn, and this method changes no entry in addressList.
     */
    public void net_default_Address(String oldId,String id){
        String token = SPTools.get(AddressManagerActivity.this,"token","")  + "";
        Log.i(TAG,"newId:"+id);
        Log.i(TAG,"url:"+Urls.addressDefaultUrl);
        RequestCall requestCall = OkHttpUtils.post()
                .url(Urls.addressDefaultUrl)
                .addHeader("token",token)
                .addParams("addressId",oldId)
                .addParams("newAddressId",id)
                .build();
        requestCall.execute(new BaseCallBack(AddressManagerActivity.this) {
            @Override
            public void onError(Call call, Exception e) {
                NetErrorTools.onError(AddressManagerActivity.this,e);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getRet() ==  1){
                    ToastUitl.showToast(AddressManagerActivity.this,getString(R.string.set_defaultAddress));
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUitl.showToast(AddressManagerActivity.this,response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_address:
                // The "type" extra is "add" here and "edit" in setOnEdit, and both paths use
                // request code 1, so both lead to the same reload on return.
                Intent intent = new Intent().putExtra("type","add");
                startActivityForResult( intent
                                        .setClass(AddressManagerActivity.this,AddAddressActivity.class),1 );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from AddAddressActivity reloads the list. The
        // old rows are cleared first from the list the current adapter still holds.
        if (requestCode == 1){
            if (addressList != null) {
                addressList.clear();
            }
            net_query_addressList();
        }
    }

    @Override
    public void setOnIsDelete(final String id, final int position) {

        // Asks for confirmation first; only the dialog's right button is wired here. It dismisses
        // the dialog before sending the delete request with the same id and position.
        final Dialog dialog = ZUtils.createTwoBtnDiolog(AddressManagerActivity.this ,getString(R.string.ensure_cancel));
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                net_delete_Address(id,position);
            }
        });
    }

    @Override
    public void setDefaultClick(String oldId,String id) {
        net_default_Address(oldId,id);
    }

    @Override
    public void setOnEdit(final int position) {
        // position indexes addressList directly, so it must come from the adapter that was built
        // on this same list.
        final MyAddressBean bean = addressList.get(position);
        Intent intent = new Intent();
        intent.putExtra("userName",bean.getName());
        intent.putExtra("phoneNum",bean.getPhone());
        intent.putExtra("address",bean.getAddress());
        intent.putExtra("addressId",bean.getAddressId());
        intent.putExtra("type","edit");
        startActivityForResult(intent.setClass(AddressManagerActivity.this,AddAddressActivity.class),1);

    }
}
