/*
 * Shows the detail of one physical item chosen by the "id" intent extra. onCreate binds the views
 * and then posts that id with the stored token. The callback parses the response data into
 * EntityExchangeDetailBean and fills in the item text, the recipient's name, phone and address,
 * and the picture. The views must be bound before the request goes out, because the callback
 * writes straight into these fields.
 */
package com.midedor.chefu.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.bean.EntityExchangeDetailBean;
import com.midedor.chefu.app.callBack.BaseCallBack;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.NetErrorTools;
import com.midedor.chefu.app.tools.SPTools;
import com.midedor.chefu.app.tools.ToastUitl;
import com.midedor.chefu.app.ui.base.BaseActivity;
import com.midedor.chefu.app.url.Urls;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class EntityDetailActivity extends BaseActivity {

    private TextView tv_username, tv_phone_num, tv_address, tv_entity_title, tv_introduce, tv_rule_detail, tv_term, tv_score_needed;
    private ImageView iv_entity_img;
    private String id;
    private EntityExchangeDetailBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_detail);
        setTextTitle("宝贝详情", true);
        // getStringExtra returns null when the extra is absent, and this value is sent unchanged
        // as the "id" parameter.
        id = getIntent().getStringExtra("id");
        initView();
        // Comes after initView so that the text and image fields exist by the time the response
        // callback writes to them.
        net_entity_detail();
    }

    /**
     * Log tag shared by the request logging and the callback logging.
     */
    private String TAG = "EntityDetailActivity";


    private void initView() {

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_entity_title = (TextView) findViewById(R.id.tv_entity_title);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_rule_detail = (TextView) findViewById(R.id.tv_rule_detail);
        tv_term = (TextView) findViewById(R.id.tv_term);
        iv_entity_img = (ImageView) findViewById(R.id.iv_entity_img);
    }

    /**
     * 宝贝详情
     */
    public void net_entity_detail() {
        LogUtil.showLog(TAG, Urls.entityDetailUrl + ";" + id);
        RequestCall call = OkHttpUtils.post()
                .url(Urls.entityDetailUrl)
                .addHeader("token", SPTools.get(this, "token", "") + "")
                .addParams("id", id)
                .build();
        call.execute(new BaseCallBack(this) {


            @Override
            public void onError(Call call, Exception e) {
                // Network or transport failures go to the shared error handler, and the views keep
                // their layout defaults.
                NetErrorTools.onError(EntityDetailActivity.this, e);
            }

            @Override
            public void onResponse(BaseBean response) {

                LogUtil.showLog(TAG, response.toString());
                // Only ret 1 fills the screen; any other value shows the server's message as a
                // toast.
                if (response.getRet() == 1) {
                    LogUtil.showLog(TAG, response.getData().toString());
                    // A payload whose text form is "null" is skipped, so the views keep their
                    // layout defaults instead of being parsed.
                    if (!response.getData().toString().equals("null")) {
                        bean = new Gson().fromJson(response.getData(), EntityExchangeDetailBean.class);
                        EntityExchangeDetailBean.ProductAddressBean addressBean = bean.getProductAddress();
                        tv_entity_title.setText(bean.getProductName());
                        tv_term.setText("有效期:  " + bean.getValidDate());
                        tv_rule_detail.setText(bean.getUseRules());
                        tv_introduce.setText(bean.getDes());

                        // The recipient details come from the nested address object, not from the
                        // item bean itself.
                        tv_username.setText("收货人:  " + addressBean.getName());
                        tv_phone_num.setText(addressBean.getPhone());
                        tv_address.setText("收货地址:  " + addressBean.getAddress());
                        LogUtil.showLog("Pic", bean.getPic());
                        // Glide ties the load to this activity and decodes the picture URL as a
                        // bitmap into the image view.
                        Glide.with(EntityDetailActivity.this).
                                load(bean.getPic())
                                .asBitmap()
                                .into(iv_entity_img);


                    }
                } else {
                    ToastUitl.showToast(EntityDetailActivity.this, response.getMessage());
                }
            }
        });
    }


}
