/*
 * Collects unrelated helpers: unit and angle conversion, a debug-build check, a login gate, a
 * resend-code countdown on a TextView, and a phone-dial flow that handles the runtime CALL_PHONE
 * permission. testCallPhone either dials at once, asks for the permission, or sends the user to
 * app settings. callPhone is the final step, and it opens the dialer.
 */
package com.midedor.chefu.app.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.ui.activity.LoginActivity;

/**
 * 单位倒换
 */

public class Utils2 {

    /**
     * 根据所传入的dip值，返回对应的px 值
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: at
        // density 2.75, 10dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据所传入的sp值，返回对应的px 值
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value grows when
        // system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 角度转换 180 --->Math.PI
     * @param angle
     * @return
     */
    public static double change(double angle) {
        // Converts degrees to radians: 90 gives π/2, about 1.5708.
        double value = angle * Math.PI / 180;
        return value;
    }

    /**
     * 将数学公式中的弧度转换成计算机语言的角度
     *
     * @param arc
     * @return
     */
    public static double changeAngle(double arc) {
        double angle = arc * 180 / Math.PI;
        return angle;
    }

    /**
     * Passed to requestPermissions; the permission result comes back to the activity's
     * onRequestPermissionsResult with this code.
     */
    public static final int REQUEST_CODE = 0x1001;

    static boolean canClick = true;

    /**
     * 是否是 app调试
     *
     * @return
     */
    public static boolean isAppDebug() {
        Context application = MyApp.getContext();
        String packageName = application.getPackageName();
        boolean isDebug = false;
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(packageName, 0);
            // Debuggable is read from the installed app's flags; an unknown package leaves the
            // result false.
            if (ai != null && (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                isDebug = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    /**
     * 正在登陆?
     *
     * @return
     */
    public static boolean isLogining(Activity activity) {
        // Besides returning an answer, this has a side effect: an empty token opens LoginActivity
        // before the method returns false.
        if (SPTools.get(activity, "token", "").equals("")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 倒计时 验证码
     *
     * @param context
     * @param textView
     * @param textBdNormal
     * @return
     */
    public static CountDownTimer countTime(final Context context, final TextView textView, final String textBdNormal) {
        // The view stays unclickable and grey until onFinish. The caller gets the timer back and
        // can cancel it, for example when the screen closes.
        textView.setClickable(false);
        textView.setBackgroundColor(Color.parseColor("#757575"));
        // Runs for 60,000 ms with a tick each second. Integer division truncates, so 59,400 ms
        // left shows as 59s.
        CountDownTimer countDownTimer = new CountDownTimer(1 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView == null) {
                    cancel();
                } else {
                    long s = millisUntilFinished / 1000;
                    textView.setText(s + "s重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (textView != null) {
                    textView.setClickable(true);
                    textView.setText("重新获取");
                    textView.setClickable(true);
                    // textBdNormal must be a color string that Color.parseColor accepts, such as
                    // #RRGGBB, or this throws IllegalArgumentException.
                    textView.setBackgroundColor(Color.parseColor(textBdNormal));
                }
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    public static void testCallPhone(final Activity activity, String tel) {
        // Before Android M the permission is granted at install time, so dialing goes straight
        // through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Utils2.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // With no rationale to show after an earlier request, the user is sent to the app
                // settings screen to enable the phone permission by hand.
                if (!activity.shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)
                        && activity.getSharedPreferences("permission", Context.MODE_PRIVATE).getBoolean("call_phone_asked", false)) {
                    Utils2.showMessageOKCancel(activity, "提示:\n\n" +
                                    "该应用权限已经关闭。\n" +
                                    "开启方式：点击确定后，您可到“权限”中，开启该应用的“电话”权限。",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package: URI opens this app's details page in system
                                    // settings, where the phone permission can be enabled.
                                    intent.setData(Uri.parse("package:" + AmsGlobalHolder.getPackageName()));
                                    activity.startActivity(intent);
                                }
                            });
                    return;
                }
                // shouldShowRequestPermissionRationale is also false before the first request, so
                // this stored flag lets the earlier check tell a first request apart from a later
                // permanent denial.
                activity.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("call_phone_asked", true).apply();
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        Utils2.REQUEST_CODE);
                // No call is placed on this path; dialing after a grant has to happen in the
                // activity's permission callback.
                return;
            } else {
                Utils2.callPhone(activity, tel);
            }
        } else {
            Utils2.callPhone(activity, tel);
        }
    }

    private static void showMessageOKCancel(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        // Shows only a positive button. The listener runs on that press, and the dialog can still
        // be closed with back.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确 定", okListener)
                .create()
                .show();
    }

    private static int checkSelfPermission(Activity activity, String permissions) {
        return PermissionChecker.checkSelfPermission(activity, permissions);
    }

    public static void callPhone(Activity activity, String phoneNum) {
        Uri uri = Uri.parse("tel:" + phoneNum);
        // ACTION_DIAL opens the dialer with the number filled in, and the user still presses call.
        // Without CALL_PHONE granted, the method returns without any feedback.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        }
    }

}
