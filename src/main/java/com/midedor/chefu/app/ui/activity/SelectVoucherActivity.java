/*
 * Lets the user pick a voucher for the product type passed in as "productType", or choose to use
 * none. onCreate reads that extra, fixes the source code at "-1" and posts the voucher query once.
 * A successful response with real data hides the empty view, refills listBeen from the parsed bean
 * and attaches a new adapter. A response with no data shows ll_no_voucher instead. A tapped row
 * returns its name, id and money with result code 1002. The unuse button returns the same code
 * with money "0" and no name or id, so the caller can only tell the two apart by the extras.
 */
package com.midedor.chefu.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.ChangeVoucherBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.adapter.ChangeVoucherAdapter;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择代金券
 */
public class SelectVoucherActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	private String TAG = "ChangeVoucherActivity";
	private PullToRefreshListView lv_change_voucher;
	private Button btn_unuse_voucher;
	private ChangeVoucherAdapter adapter;
	private LinearLayout ll_no_voucher;

	private ChangeVoucherBean changeVoucherBean;
	/**
	 * Backing list shared by the adapter and onItemClick. It is cleared and refilled in place,
	 * never replaced, so positions always index the data currently shown.
	 */
	private List<ChangeVoucherBean.ListBean> listBeen = new ArrayList<>();
	private String productType;
	private String source;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_voucher);
		initView();

		productType = getIntent().getStringExtra("productType");
		// Sent as the sourceCode parameter; it is always "-1" on this screen.
		source = "-1" ;
		LogUtil.showLog("productType = "+productType);
		// Only called once, from onCreate, so the list is not reloaded when the activity resumes.
		net_voucherRecord();
	}


	private void initView() {
		setTextTitle("选择代金券", true);
		ll_no_voucher = (LinearLayout) findViewById(R.id.ll_no_voucher);
		lv_change_voucher = (PullToRefreshListView) findViewById(R.id.lv_change_voucher);
		lv_change_voucher.setMode(PullToRefreshBase.Mode.DISABLED);

		btn_unuse_voucher = (Button) findViewById(R.id.btn_unuse_voucher);

		btn_unuse_voucher.setOnClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position is offset by one: the first data row arrives as position 1 and reads listBeen
		// index 0.
		intent.putExtra("name", listBeen.get(position - 1).getProductName());
		intent.putExtra("id", listBeen.get(position - 1).getId());
		intent.putExtra("money", listBeen.get(position - 1).getMoney());
		setResult(1002, intent);

		finish();
	}

	private void setData() {
		adapter = new ChangeVoucherAdapter(this, listBeen);
		lv_change_voucher.setAdapter(adapter);
		lv_change_voucher.setOnItemClickListener(this);
	}


	public void net_voucherRecord() {

		LogUtil.showLog(TAG, "----" + productType + ";" + source);
		RequestCall call = OkHttpUtils.post()
				.url(Urls.voucherUseMyListUrl)
				.addHeader("token", "" + SPTools.get(this, "token", ""))
				.addParams("productType", productType)
				.addParams("sourceCode", source)
				.build();
		call.execute(new BaseCallBack(this) {
			@Override
			public void onError(Call call, Exception e) {
				NetErrorTools.onError(SelectVoucherActivity.this,e);

			}

			@Override
			public void onResponse(BaseBean response) {
				if (response.getRet() == 1) {
					// Data counts as missing when it is null or when it is the literal text
					// "null"; either case shows the empty view.
					if(response.getData()!=null && !response.getData().equals("null")){
						ll_no_voucher.setVisibility(View.GONE);
						changeVoucherBean = new Gson().fromJson(response.getData(), ChangeVoucherBean.class);
						// If the parsed list is null, listBeen keeps whatever it held before
						// (empty on first load), but setData still runs and attaches the adapter.
						if(changeVoucherBean.getList()!=null){
							listBeen.clear();
							listBeen.addAll(changeVoucherBean.getList());
						}
						setData();
					}else{

						ll_no_voucher.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUitl.showToast(SelectVoucherActivity.this, response.getMessage());
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_unuse_voucher:
				// Money "0" with no id marks "no voucher" for the caller, under the same result
				// code 1002 as a real choice.
				setResult(1002, new Intent().putExtra("money","0"));
				finish();
				break;
		}
	}
}
