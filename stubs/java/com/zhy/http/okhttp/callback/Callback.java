/*
 * Stand-in: part of a small working replacement for the okhttputils library (com.zhy:okhttputils),
 * which is not served here. Written from the app's calls only.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What RequestCall.execute reports to. Order: onBefore on the main thread before the request is
 * sent; parseNetworkResponse on OkHttp's worker thread with a successful (2xx) answer; then on the
 * main thread either onResponse with the parsed value or onError (no connection, an HTTP error
 * code, or an exception thrown while parsing); onAfter last, on the main thread, in both cases.
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    /**
     * Runs off the main thread; may read the body once. An exception thrown here goes to onError.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /**
     * call is null when the request could not even be made (for example a malformed url).
     */
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
