/*
 * Classifies exceptions as network failures, either as a boolean answer or as a toast naming the
 * cause.
 */
package com.midedor.chefu.app.tools;

import android.app.Activity;
import android.util.Log;

public class NetErrorTools {
    public static boolean error(Activity activity, Exception e){
        if (activity  == null || e == null) return false;
        // Matching by simple class name catches only those exact exceptions. Subclasses have other
        // names and fall through to the false branch.
        if (!ZUtils.isNetWork(activity) || e.getClass().getSimpleName().equals("ConnectException") || e.getClass().getSimpleName().equals("SocketTimeoutException")){
            return true;
        }
        else {
            Log.e("Error gson",e.toString());
            return false;
        }
    }
    public static void onError(Activity activity, Exception e){
        Log.e("Error gson","e.getClass().getSimpleName() = " + e.getClass().getSimpleName());
        Log.e("Error gson",e.toString());
        if (activity  == null || e == null) return;
        // The order sets priority: a missing connection is reported before the exception type is
        // checked, and any other exception shows no toast.
        if (!ZUtils.isNetWork(activity)){
            ToastUitl.showToast("网络未连接",0);
        }
        else if (e.getClass().getSimpleName().equals("ConnectException")){
            ToastUitl.showToast("无法连接服务器",0);
        }else if (e.getClass().getSimpleName().equals("SocketTimeoutException")){
            ToastUitl.showToast("服务器连接超时",0);
        }
    }
}
