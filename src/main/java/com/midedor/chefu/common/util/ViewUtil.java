/*
 * Static helpers for views and dialogs. The setText overloads turn numbers and text into a string
 * before display, and isVisible checks visibility without failing on null. Two factories build a
 * progress dialog, which may or may not be cancelable, and a dialog for when the account is logged
 * in on another client.
 */
package com.midedor.chefu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

/**
 * 对每个UI依赖的工具集集成类
 * - 数据绑定的方法控制在setXXX值绑定;
 * - createXXX 动态构建UI
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static void setText(TextView textView, int value) {
        textView.setText(String.valueOf(value));
    }

    public static void setText(TextView textView, float value) {
        textView.setText(String.valueOf(value));
    }

    public static void setText(TextView textView, double value) {
        textView.setText(String.valueOf(value));
    }

    /**
     * String.valueOf on a null value yields the text "null", so a null argument shows that word
     * instead of clearing the view.
     */
    public static void setText(TextView textView, String value) {
        textView.setText(String.valueOf(value));
    }

    public static void setText(TextView textView, CharSequence value) {
        textView.setText(String.valueOf(value));
    }

    /**
     * False for a null view and for both INVISIBLE and GONE.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * ProgressDialog extends AlertDialog, so it is returned through that type; the message is
     * resolved from the string resource when the dialog is created.
     */
    public static AlertDialog createProgressDialog(Context context, @StringRes int resource, boolean isCancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(context.getResources().getString(resource));
        return progressDialog;
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close it. The user must choose
     * re-login, which opens the login action, or exit, which opens the home action and finishes
     * the given activity.
     */
    public static AlertDialog createLoginDialog(Activity context) {
        return new AlertDialog.Builder(context)
                .setMessage("您已经在其他客户端登录，请重新登录")
                .setPositiveButton("重新登录", (dialog, which) -> {
                    context.startActivity(new Intent("com.midedor.chefu.app.login"));
                    dialog.dismiss();
                })
                .setNegativeButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    context.startActivity(new Intent("com.midedor.chefu.app.home"));
                    context.finish();
                })
                .setCancelable(false)
                .create();
    }
}
