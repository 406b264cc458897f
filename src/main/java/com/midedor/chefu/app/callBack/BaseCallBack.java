/*
 * Wraps each OkHttp request made through this callback in a non-cancelable loading spinner shown
 * on the given Activity. It turns the response body into a BaseBean read from the JSON fields
 * message, ver, ret and the optional data field. The spinner closes in onAfter or onError. When
 * ret is 3 and a login token is stored, it also shows DialogUitl's dialog. The class is abstract,
 * so callers subclass it to consume the parsed bean.
 */
package com.midedor.chefu.app.callBack;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.midedor.chefu.app.R;
import com.midedor.chefu.app.bean.BaseBean;
import com.midedor.chefu.app.constant.Constant;
import com.midedor.chefu.app.tools.DialogUitl;
import com.midedor.chefu.app.tools.SPTools;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class BaseCallBack extends Callback<BaseBean> {
    Activity activity;
    ProgressDialog dialog;

    public BaseCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        // A new dialog is built for every request and replaces the field. Cancelable false and no
        // outside-touch cancel keep the user from closing it while the request runs.
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(activity.getResources().getString(R.string.loading));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The null check skips the case where onBefore never created a dialog. The isShowing check
        // skips one that onError already closed.
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public BaseBean parseNetworkResponse(Response response) throws Exception {
        // string() reads the whole body and consumes it, so the body can't be read a second time
        // after this line.
        String string = response.body().string();
        Log.i("Gson", "-------->" + string);
        BaseBean bean = new BaseBean();
        // getString, getDouble and getInt throw JSONException when a key is missing or has the
        // wrong type. So message, ver and ret must be present, and a malformed reply makes this
        // method throw.
        JSONObject jsonObject = new JSONObject(string);
        bean.setMessage(jsonObject.getString("message"));
        bean.setVer(jsonObject.getDouble("ver"));
        bean.setRet(jsonObject.getInt("ret"));
        // getString throws on a missing key rather than returning null, so the key is checked
        // before the lookup.
        if (jsonObject.has("data")) {
            bean.setData(jsonObject.getString("data"));
        }
        if (jsonObject.getInt("ret") == 3) {
            // Parsing runs off the main thread, so the dialog is posted to the UI thread. It shows
            // only when the TOKEN preference is non-empty, with "" as the default.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!((String) SPTools.get(activity, Constant.TOKEN, "")).equals(""))
                        DialogUitl.showDialog(activity);
                }
            });

        }
        return bean;
    }

    @Override
    public void onError(Call call, Exception e) {
        Log.e("Error gson", "e.getClass().getSimpleName() = " + e.getClass().getSimpleName());
        Log.e("Error gson", e.toString());
        // This also closes the spinner on failure, so it doesn't stay up when the request fails.
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
    }
}
