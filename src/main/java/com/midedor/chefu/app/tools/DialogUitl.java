/*
 * Shows a single modal sign-out dialog for an account that logged in elsewhere. Whichever button
 * is pressed, the stored token is cleared and LoginActivity opens. The dialog lives in a static
 * field, so a new call can dismiss one still on screen before replacing it.
 */
package com.midedor.chefu.app.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.midedor.chefu.app.home.enterprise_oil.TransferActivity;
import com.midedor.chefu.app.ui.activity.LoginActivity;

//下线通知 提示框

public class DialogUitl {
    private static AlertDialog.Builder builder;
    public static AlertDialog alert;

    public static void showDialog(Activity activity) {
        // Dismissing first keeps at most one such dialog showing when several triggers arrive.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
            alert = null;
        }
        builder = new AlertDialog.Builder(activity);
        alert = builder.setTitle("下线通知")
                .setMessage("您的账号已于异地登录")
                .setNeutralButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handle(activity);
                    }
                })
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handle(activity);
                    }
                }).create();
        // With both cancel paths off, only a button press closes the dialog, which forces the
        // logout.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        if (!activity.isFinishing()) {
            alert.show();
        }
    }

    private static void handle(Activity activity) {
        // An empty token is what isLogining in Utils2 reads as signed out.
        SPTools.put(activity, "token", "");
        activity.startActivity(new Intent(activity, LoginActivity.class));
        alert.dismiss();
        if (activity instanceof TransferActivity) {
            activity.finish();
        }
    }
}
