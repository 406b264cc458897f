/*
 * Builds the network stack in the order client, Gson, Retrofit, ServiceApi, and the component
 * hands each step the one before it. Only ServiceApi is scoped, so repeated requests for it within
 * one component reuse a single instance.
 */
package com.midedor.chefu.app.basemvp;

import android.text.TextUtils;

import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.tools.SPTools;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit stack of ServiceApi. The client sends the stored login token in the "token" header
 * of every request, as the server expects for the calls that need a login.
 */
@Module
public class NetModule {

    @Provides
    OkHttpClient provideClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on each request, not when the client is built, so a login
                    // or logout takes effect on the next call without rebuilding anything.
                    String token = (String) SPTools.get(MyApp.getContext(), "token", "");
                    // A "token" header already set by the call is kept. A missing or empty stored
                    // token sends no header at all.
                    if (request.header("token") == null && !TextUtils.isEmpty(token)) {
                        request = request.newBuilder().addHeader("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    @Provides
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // RxJavaCallAdapterFactory lets ServiceApi methods return RxJava Observables, and the Gson
        // converter maps response bodies onto the declared answer types.
        return new Retrofit.Builder()
                .baseUrl(ServiceApi.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    ServiceApi provideServiceApi(Retrofit retrofit) {
        return retrofit.create(ServiceApi.class);
    }
}
