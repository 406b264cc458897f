/*
 * Shows the user's saved addresses and hands the tapped one back to the calling screen. Every
 * resume posts an address query with the stored token and voucherType "01". On ret 1 the JSON data
 * is parsed into myAddressBeanSelect and a new adapter is built over it. Tapping a row returns
 * that address with result code 1001 and closes the screen. The button opens AddAddressActivity in
 * "add" mode, and the reload on return makes a new address appear.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.MyAddressBeanSelect;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.SelectAdressAdepter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 选择地址
 */
public class SelectAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private PullToRefreshListView list_select_address;
	private SelectAdressAdepter selectAdressAdepter;
	private Button btn_add_car;
	private MyAddressBeanSelect myAddressBeanSelect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_address);

		setTextTitle(getResources().getString(R.string.address_change), true);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only on creation, so the list is fetched again after the
		// user comes back from AddAddressActivity.
		net_addressQuery();
	}

	private void initView() {
		list_select_address = (PullToRefreshListView) findViewById(R.id.list_select_address);
		btn_add_car = (Button) findViewById(R.id.btn_add_car);
		btn_add_car.setOnClickListener(this);



	}

	private void setData(){
		// Each successful query builds a fresh adapter over the newly parsed bean instead of
		// updating the old one.
		selectAdressAdepter = new SelectAdressAdepter(this,myAddressBeanSelect);
		list_select_address.setAdapter(selectAdressAdepter);
		list_select_address.setOnItemClickListener(this);
		// Pull-to-refresh is turned off, so the only reload path is onResume.
		list_select_address.setMode(PullToRefreshBase.Mode.DISABLED);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The clicked position is offset by one, so the first data row arrives as position 1 and
		// reads list index 0.
		intent.putExtra("name",myAddressBeanSelect.getList().get(position-1).getName());
		intent.putExtra("id",myAddressBeanSelect.getList().get(position-1).getAddressId());
		intent.putExtra("phone",myAddressBeanSelect.getList().get(position-1).getPhone());
		intent.putExtra("address",myAddressBeanSelect.getList().get(position-1).getAddress());
		// The caller reads the extras name, id, phone and address under result code 1001.
		setResult(1001,intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add_car:
				Intent intent = new Intent().putExtra("type", "add");
				startActivity(intent.setClass(this, AddAddressActivity.class));
				break;
		}
	}


	/**
	 * 查询地址列表
	 */
   public void net_addressQuery() {
		RequestCall call = OkHttpUtils.post()
				.url(Urls.addressQueryUrl)
				.addHeader("token", "" + SPTools.get(this, "token", ""))
				.addParams("voucherType", "01")
				.build();
		call.execute(new BaseCallBack(this) {
			@Override
			public void onError(Call call, Exception e) {
				NetErrorTools.onError(SelectAddressActivity.this,e);
			}

			@Override
			public void onResponse(BaseBean response) {
				if (response.getRet() == 1) {
					// myAddressBeanSelect stays null until this succeeds, and rows become
					// clickable only after setData attaches the adapter.
					myAddressBeanSelect = new Gson().fromJson(response.getData(), MyAddressBeanSelect.class);
					setData();
				} else {
					ToastUitl.showToast(SelectAddressActivity.this, response.getMessage());
				}
			}
		});
	}
}
