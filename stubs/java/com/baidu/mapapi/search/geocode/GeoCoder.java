/*
 * Stand-in for the Baidu search SDK's GeoCoder (not served), written from the app's calls. There is
 * no address database here: a reverse lookup answers, on the main thread after the call returns
 * (so a listener set right after the call gets it), with the point itself written as the address
 * ("北纬 43.88680, 东经 125.32450"); a point without coordinates answers RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng p = option == null ? null : option.location;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (p == null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null));
                    return;
                }
                String address = String.format(Locale.ROOT, "%s %.5f, %s %.5f",
                        p.latitude >= 0 ? "北纬" : "南纬", Math.abs(p.latitude),
                        p.longitude >= 0 ? "东经" : "西经", Math.abs(p.longitude));
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, address));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
