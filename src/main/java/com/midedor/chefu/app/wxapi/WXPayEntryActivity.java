/*
 * Receives WeChat SDK callbacks for payment. It creates an IWXAPI and passes the launching intent,
 * and any later one, to it; the SDK then calls onResp. For a pay response, onResp maps the error
 * code to a short word, broadcasts it under the "result" extra, and finishes the activity.
 */
package com.midedor.chefu.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.tools.LogUtil;
import com.midedor.chefu.app.tools.ToastUitl;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // handleIntent reads the extras the SDK placed on the intent and calls back onReq or
        // onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.showLog("resp.getType() = " + resp.getType());

        // A response of any other type is only logged: nothing is broadcast and the activity stays
        // open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtil.showLog("resp.errStr = " + resp.errStr + ",transaction = " + resp.transaction + ",resp.errCode = " + resp.errCode + ",resp.openId = " + resp.openId);
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {

                ToastUitl.showToast("code = " + ((SendAuth.Resp) resp).code, Toast.LENGTH_SHORT);

            }

            Intent intent = new Intent("android.intent.action.result");

            String result;

            // Maps SDK codes to the words receivers compare against. For example, a user who backs
            // out of the payment gives ERR_USER_CANCEL, which becomes "cancel". Any code not
            // listed becomes "unknown".
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "success";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "cancel";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "deny";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    result = "fail";
                    break;
                default:
                    result = "unknown";
                    break;
            }

            intent.putExtra("result",result);
            // Sent with the result extra to the local receivers (PayActivity) and as a global
            // broadcast, so receivers registered through Context also get it.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            sendBroadcast(intent);
            // Closes the pay_result screen once the result has been sent, so it stays up only
            // while the callback is handled.
            finish();
        }
    }
}
