/*
 * Builds the network stack as singletons. Gson with the domain adapters feeds the Retrofit
 * converter, and every Api call goes through an OkHttp client with a logging interceptor and a
 * token interceptor. The token and phone bindings read share_data again on each injection.
 */
package com.midedor.chefu.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.midedor.chefu.data.domain.GsonAdaptersDomain;
import com.midedor.chefu.data.remote.Api;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the network stack and the stored token and phone number.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    Gson ProvideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new GsonAdaptersDomain())
                .create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Logging is added first, so it sees each request before the token header is attached.
        return new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(BuildConfig.OKHTTP_LOG_LEVEL))
                .addInterceptor(provideAuthorInterceptor())
                .build();
    }

    // Adds the token header when the request has none
    Interceptor provideAuthorInterceptor() {
        return (chain) -> {
            Request request = chain.request();
            // Repository.TOKEN is read on each request, so a changed token applies to the next
            // call. A request that already has a token header, or a null or empty token, leaves
            // the request unchanged.
            if ((request.header("token") == null) && !TextUtils.isEmpty(Repository.TOKEN)) {
                request = request.newBuilder()
                        .addHeader("token", Repository.TOKEN)
                        .build();
            }
            return chain.proceed(request);
        };
    }

    @Provides
    @Singleton
    Api provideApi(OkHttpClient okHttpClient, Gson gson) {
        // The base URL ends with a slash, as Retrofit requires. With DEBUG false, interface
        // methods are checked on first use rather than when the Api is built.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.API_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .validateEagerly(BuildConfig.DEBUG)
                .build()
                .create(Api.class);
    }

    /**
     * Not scoped, so each injection reads the preferences again; the result is null when no token
     * is stored.
     */
    @Token
    @Provides
    String token(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        return sp.getString("token", null);
    }

    @Phone
    @Provides
    String phone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        return sp.getString("phoneNum", null);
    }
}
