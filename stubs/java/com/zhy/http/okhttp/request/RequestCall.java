/*
 * Stand-in: part of a small working replacement for the okhttputils library (com.zhy:okhttputils),
 * which is not served here. Written from the app's calls only; requests go through OkHttp 3.14.9.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request, sent by execute. The request is made asynchronously on the shared
 * OkHttpClient; the callback's steps run on the threads described in Callback.
 */
public class RequestCall {

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    public <T> void execute(final Callback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(callback);
        } else {
            // onBefore belongs on the main thread, and the request follows it.
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    start(callback);
                }
            });
        }
    }

    private <T> void start(final Callback<T> callback) {
        final Request request;
        try {
            request = builder.createRequest();
        } catch (RuntimeException e) {
            // Nothing was sent: report it like a failed request.
            if (callback != null) {
                callback.onError(null, e);
                callback.onAfter();
            }
            return;
        }
        if (callback != null) {
            callback.onBefore(request);
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback == null) return;
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException(
                                "request failed, HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T result;
                    try {
                        result = callback.parseNetworkResponse(response);
                    } catch (Exception e) {
                        deliverError(callback, call, e);
                        return;
                    }
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, final Call call, final Exception e) {
        if (callback == null) return;
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    /** Made per delivery, so it always belongs to the current main looper. */
    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
