/*
 * Builds, without showing, a non-cancelable dialog telling the user the account signed in on
 * another client.
 */
package com.midedor.chefu.app.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.midedor.chefu.app.ui.activity.LoginActivity;

/**
 * 另一设备登录，提示框
 *
 */
public abstract class ViewUtils {

  public static AlertDialog createLoginDialog(Activity activity) {
    return new AlertDialog.Builder(activity)
        .setMessage("您已经在其他客户端登录，请重新登录")
        .setPositiveButton("重新登录", (d, w) -> {
          activity.startActivity(new Intent(activity, LoginActivity.class));
          d.dismiss();
        })
        .setNegativeButton("退出", (d, w) -> {
          d.dismiss();
          // System.exit ends the whole process with status 1, not just this activity.
          System.exit(1);
        })
        .setCancelable(false)
        .create();
  }
}
