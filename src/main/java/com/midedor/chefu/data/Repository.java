/*
 * Thin layer over Api: each request method forwards to it unchanged. The static TOKEN and PHONE
 * fields hold the login state that NetModule's interceptor and sendSMS read. The constructor seeds
 * them from the injected preference values and then keeps them in step through a share_data
 * listener. clearToken clears both the stored token and the in-memory token off the calling
 * thread.
 */
package com.midedor.chefu.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.midedor.chefu.data.domain.AppVersion;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.Certification;
import com.midedor.chefu.data.domain.Peccancy;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.data.domain.Response;
import com.midedor.chefu.data.local.Database;
import com.midedor.chefu.data.remote.Api;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 封装Api - 数据仓库，用于于多数据源决策
 * 两者间的转换工具应该放该类中
 * 原则上所有的zip等需要聚合处理的方法，都在repository中被调用
 * 相当于XXService,某种逻辑服务的操作，同时可控制访问api或db
 */
@Singleton
public class Repository {

    final Database mDatabase;
    final Api mApi;
    final Context mContext;
    /**
     * Static so the interceptor can read it without an instance; every Repository created shares
     * it.
     */
    static String TOKEN;
    static String PHONE;

    @Inject
    public Repository(
            Database database,
            Api api,
            @Token String token,
            @Phone String phone,
            Context context
    ) {
        mDatabase = database;
        mApi = api;
        mContext = context;
        // Seeding here covers requests made before any preference change fires the listener.
        TOKEN = token;
        PHONE = phone;
        // Later logins, logouts and phone changes are written to share_data: follow them.
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    // Held here because SharedPreferences keeps its listeners only weakly.
    final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener = (sp, key) -> {
        // Field initializers run before the constructor body, so this listener already exists when
        // it is registered. A change to any key reloads both values, not only the one that
        // changed.
        setToken(sp.getString("token", null));
        setPhone(sp.getString("phoneNum", null));
    };

    public Observable<Response<Integer>> passwdStatus() {
        return mApi.passwdStatus();
    }

    public Observable<Response<String>> setPasswd(String passwd) {
        return mApi.setPasswd(passwd);
    }

    public Observable<Response<Integer>> closePasswd(String passwd) {
        return mApi.closePasswd(passwd);
    }

    public Observable<Response<Integer>> openPasswd() {
        return mApi.openPasswd();
    }

    public Observable<Response<String>> sendSMS() {
        // Sends to the phone number held at call time, together with a fixed type string.
        return mApi.sendSMS(PHONE, "OILCARD_UPDATE_PASSWORD");
    }

    public Observable<Response<String>> updatePasswd(String sms, String passwd) {
        return mApi.updatePasswd(sms, passwd);
    }

    public Observable<Response<Certification>> certificationInfo() {
        return mApi.certificationInfo();
    }

    public Observable<Response<String>> certification(String cardNumber, String name) {
        return mApi.certification(cardNumber, name);
    }

    public Observable<Response<AppVersion>> checkUpdate(String version) {
        return mApi.checkUpdate(version);
    }

    public Observable<Response<String>> logout() {
        return mApi.logout();
    }

    public Observable<Response<Peccancy>> addCar(int type, String number, String notifyCode) {
        return mApi.addCar(type, number, notifyCode);
    }

    public Observable<Response<String>> removeCar(String id) {
        return mApi.removeCar(id);
    }

    public Observable<Response<List<CarInfo>>> cars() {
        return mApi.cars();
    }

    public Observable<Response<List<PeccancyRecord>>> peccancyRecords(String carId) {
        return mApi.peccancyRecords(carId);
    }


    /**
     * Also reached through the preference listener whenever share_data changes.
     */
    public static synchronized void setToken(String tk) {
        TOKEN = tk;
    }

    public static void setPhone(String phone) {
        PHONE = phone;
    }

    //在后台线程清除本地保存的token
    public void clearToken() {
        // The work runs on an io worker, so this method returns before the token is cleared, and
        // requests sent in the meantime may still carry it.
        Schedulers.io().createWorker().schedule(() -> {
            SharedPreferences sp = mContext.getSharedPreferences("share_data", Context.MODE_PRIVATE);
            // Putting null removes the key. apply writes asynchronously, and the change also
            // reaches the listener, which reloads TOKEN as null.
            sp.edit().putString("token", null).apply();
            TOKEN = null;
        });
    }
}
