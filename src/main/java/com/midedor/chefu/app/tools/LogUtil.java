/*
 * Logs any value at info level, rendering null as the text "null".
 */
package com.midedor.chefu.app.tools;

import android.util.Log;

public class LogUtil {
    public static void showLog(Object o){
        Log.i("gson log",""+o);
    }
    public static void showLog(String TAG, Object o){
        Log.i(TAG,""+o);
    }
}
