/*
 * Stand-in: part of a small working replacement for the okhttputils library (com.zhy:okhttputils),
 * which is not served here. Written from the app's calls only.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * What GET and POST requests have in common: the url, headers and parameters. A null header or
 * parameter value is left out (the app passes stored values that may be unset).
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final List<String[]> headers = new ArrayList<>();
    /** In the order added; adding a name again replaces its value. */
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.add(new String[]{name, value});
        }
        return self();
    }

    public T addParams(String name, String value) {
        if (name != null && value != null) {
            params.put(name, value);
        }
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Makes the OkHttp request; RequestCall calls it when the request is executed, so a bad url
     * reaches the callback's onError instead of the caller.
     */
    public abstract Request createRequest();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder();
        for (String[] header : headers) {
            builder.addHeader(header[0], header[1]);
        }
        return builder;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
