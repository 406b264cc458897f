/*
 * Declares the app's HTTP endpoints for Retrofit. Each method names a path relative to baseUrl,
 * and its reply is converted into the model type and delivered through an RxJava Observable, which
 * needs an RxJava call adapter on the Retrofit instance. Methods that send @Field values carry
 * @FormUrlEncoded, as Retrofit requires, and calls without parameters send a POST with no fields.
 * wz puts xh and photo both in the path and in the query string, and because it is @Streaming the
 * image body is not buffered whole. oilCardPwd and openOrClosePwd post to the same path and differ
 * only by the sms field.
 */
package com.midedor.chefu.app.basemvp;

import com.midedor.chefu.app.home.HomeModule;
import com.midedor.chefu.app.home.enterprise_oil.manager.charges.EnterpriseOilModule;
import com.midedor.chefu.app.home.enterprise_oil.manager.detail.DetailModule;
import com.midedor.chefu.app.home.enterprise_oil.manager.drivers.DriversModule;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver.DriverModule;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.driver_info.InfoModule;
import com.midedor.chefu.app.home.enterprise_oil.ordinary_driver.security.PasswordStatusModule;
import com.midedor.chefu.app.home.game.SignModule;
import com.midedor.chefu.app.manager.LoginModule;
import com.midedor.chefu.app.mine.over.ReturnMoneyModule;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Function:接口汇总.
 */
public interface ServiceApi {
    /**
     * Read once when the interface is initialised, since interface fields are implicitly public
     * static final. It comes from the system property chefu.server, with a built-in host as the
     * fallback, so setting the property afterwards changes nothing. The appended slash matters:
     * Retrofit rejects a base URL that does not end in "/", and relative paths such as index/home
     * resolve against it. With the property set to host/api, for example, the home call goes to
     * host/api/index/home.
     */
    String baseUrl = System.getProperty("chefu.server", "https://mapp.carservice.example") + "/";

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("index/home")
    Observable<HomeModule> homeInit(@Field("deviceType") String deviceType,
                                    @Field("deviceId") String deviceId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("appuser/login")
    Observable<LoginModule> login(@Field("phone") String phone,
                                  @Field("passwd") String code,
                                  @Field("deviceType") String deviceType,
                                  @Field("deviceId") String deviceId);

    /**
     * 下载违章图片
     */

    @Streaming
    @GET("peccancy/pic/{xh}/{photo}")
    Observable<ResponseBody> wz(@Path("xh") String xh, @Path("photo") int Photo, @Query("xh") String query, @Query("photo") int queryphoto);


    /**
     * 获取司机信息接口
     */
    @POST("org/driver/info")
    Observable<InfoModule> getDriverInfo();


    /**
     * 司机合作企业信息接口
     */
    @FormUrlEncoded
    @POST("org/driver/{id}")
    Observable<DriverModule> driverData(@Path("id") String id, @Field("pageno") int pageno, @Field("pagesize") int pagesize);


    /**
     * 企业操作人员进入企业（服务商）管理页面接口
     */
    @FormUrlEncoded
    @POST("org/mgt/{id}")
    Observable<EnterpriseOilModule> managerData(@Path("id") String id, @Field("pageno") int pageno, @Field("pagesize") int pagesize);


    /**
     * 企业操作人员查看某个异常状态司机订单详情接口
     */
    @FormUrlEncoded
    @POST("org/{id}/order")
    Observable<DetailModule> driverChargeDel(@Path("id") String id, @Field("orderID") String orderID);

    /**
     * 企业操作人员查看司机列表接口
     */
    @POST("org/mgt/drivers")
    Observable<DriversModule> driversData();

    /**
     * 企业操作人员处理司机异常状态的接口
     */
    @FormUrlEncoded
    @POST("org/mgt/remove")
    Observable<BaseModule> releaseAlert(@Field("orderID") String orderID);

    /**
     * 短信获取验证码
     */
    @FormUrlEncoded
    @POST("sms/sendCode")
    Observable<BaseModule> sendSms(@Field("phone") String phone, @Field("smsBizType") String signType);

    /**
     * 司机退出企业接口
     */
    @POST("org/driver/exit")
    Observable<BaseModule> exitEnterprise();


    /**
     * 签到接口
     */
    @POST("appuser/{id}")
    Observable<SignModule> sign(@Path("id") String id);


    /**
     * 返还明细接口
     */
    @POST("oilCard/toReturnDetail")
    Observable<ReturnMoneyModule> returnDetail();



    /**
     * 设置油卡密码（需短信验证码）
     *
     */
    @FormUrlEncoded
    @POST("org/oilCard/{id}")
    Observable<BaseModule> oilCardPwd(@Path("id") String id, @Field("passwd") String passwd, @Field("sms") String sms);

    /**
     * 开启或关闭油卡密码
     *
     */
    @FormUrlEncoded
    @POST("org/oilCard/{id}")
    Observable<BaseModule> openOrClosePwd(@Path("id") String id, @Field("passwd") String passwd);

    /**
     * 查看密码状态
     *
     */
    @POST("org/oilCard/passwdStatus")
    Observable<PasswordStatusModule> getOilPwdStatus();

    /**
     * 加入企业
     *
     */
    @POST("org/entrance/{id}")
    Observable<BaseModule> enterpriseInvite(@Path("id") String id);

}
