/*
 * Declares the app server's HTTP calls as Retrofit methods that return RxJava Observables, each
 * wrapping a Response envelope. The calls cover the oil-card payment password, SMS codes, logout,
 * version checks, the vehicle list with its violation records, and identity certification. Query
 * parameters go in the URL query string even on POST, and path parameters fill the braced segments
 * of the route.
 */
package com.midedor.chefu.data.remote;

import com.midedor.chefu.data.domain.AppVersion;
import com.midedor.chefu.data.domain.CarInfo;
import com.midedor.chefu.data.domain.Certification;
import com.midedor.chefu.data.domain.Peccancy;
import com.midedor.chefu.data.domain.PeccancyRecord;
import com.midedor.chefu.data.domain.Response;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit endpoints of the app server.
 */
public interface Api {
    /**
     * The relative routes below are resolved against this base. It ends with a slash, so a route
     * such as oilCard/resetPasswd is appended after the last segment instead of replacing it.
     */
    String BASE_URL = "https://app.service.example/";

    /**
     * @param smsCode   短信验证码
     * @param newPasswd 新支付密码
     */
    @POST("oilCard/resetPasswd")
    Observable<Response<String>> updatePasswd(@Query("sms") String smsCode,@Query("passwd") String newPasswd);

    @POST("sms/sendCode")
    Observable<Response<String>> sendSMS(@Query("phone") String mobile, @Query("smsBizType") String smsBizType);

    /**
     * Turning the payment password off sends the current password as passwd, while openPasswd
     * below sends no parameters. Both return an Integer payload.
     */
    @POST("oilCard/closePasswd")
    Observable<Response<Integer>> closePasswd(@Query("passwd") String oldpasswd);

    @POST("oilCard/openPasswd")
    Observable<Response<Integer>> openPasswd();

    @POST("oilCard/setPasswd")
    Observable<Response<String>> setPasswd(@Query("passwd") String oldpasswd);

    @POST("appuser/exit")
    Observable<Response<String>> logout();

    @POST("configuration/checkVersion")
    Observable<Response<AppVersion>> checkUpdate(@Query("version") String version);

    @POST("oilCard/passwdStatus")
    Observable<Response<Integer>> passwdStatus();

    //获取车辆列表
    @GET("peccancy/cars")
    Observable<Response<List<CarInfo>>> cars();

    //获取车辆违章记录
    @GET("peccancy/cars/{carId}/records")
    Observable<Response<List<PeccancyRecord>>> peccancyRecords(@Path("carId") String carId);

    //添加车辆
    @POST("peccancy/cars")
    Observable<Response<Peccancy>> addCar(@Query("type") int type, @Query("plateNo") String plateNo, @Query("vinNo") String vinNo);

    //删除车辆
    @DELETE("peccancy/cars/{id}")
    Observable<Response<String>> removeCar(@Path("id") String id);

    //实名认证
    @POST("user/ca/certification")
    Observable<Response<String>> certification(@Query("cardNo") String cardNum, @Query("realName") String name);

    //认证结果
    @POST("user/ca/info")
    Observable<Response<Certification>> certificationInfo();
}
