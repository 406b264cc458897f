/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served), written from the app's calls:
 * a plain billing stand-in. There is no WeChat here; it plays a WeChat that supports payment and
 * answers every payment unpaid (ERR_COMM) through the app's <package>.wxapi.WXPayEntryActivity,
 * which it starts as WeChat would. It delivers an answer only to an API made with the same app id
 * as the one that sent the request. Only a test may set {@link #paid}; then it answers ERR_OK.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** Set by tests alone: true answers a payment as made. */
    public static volatile boolean paid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandIn(context, appId);
    }

    private static final class StandIn implements IWXAPI {
        /** The level a WeChat that can pay reports (PayActivity checks for at least this). */
        private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;
        private static final String APP_ID = "_wxapi_stand_in_app_id";
        private static final String ERR_CODE = "_wxapi_stand_in_err_code";
        private static final String TRANSACTION = "_wxapi_stand_in_transaction";

        private final Context context;
        private final String appId;

        StandIn(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public int getWXAppSupportAPI() {
            return PAY_SUPPORTED_SDK_INT;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) return false;
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra(APP_ID, appId)
                    .putExtra(ERR_CODE, paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM)
                    .putExtra(TRANSACTION, ((PayReq) req).prepayId);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || appId == null || !appId.equals(intent.getStringExtra(APP_ID))) return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "未支付";
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
