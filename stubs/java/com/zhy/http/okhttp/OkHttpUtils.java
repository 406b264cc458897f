/*
 * Stand-in: a small working replacement for the okhttputils library (com.zhy:okhttputils), which
 * is not served here. Written from the app's calls only; every request is made for real through
 * OkHttp 3.14.9.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point: OkHttpUtils.post() or get(), then url, addHeader, addParams (addFile for a POST),
 * build() and RequestCall.execute(callback). All requests share one OkHttpClient.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** A GET whose params go into the query string. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST of a url-encoded form, or of a multipart form once a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
