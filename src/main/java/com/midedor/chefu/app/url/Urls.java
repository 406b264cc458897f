/*
 * Keeps the server endpoints the app calls as string constants, each built once by appending a
 * path to one of two base addresses. The payment endpoints hang off basePay, and every other
 * endpoint, including the help and clause pages, hangs off baseUrl. Both bases read the same
 * chefu.server system property, so setting it sends both groups to one host. The fields are set up
 * when the class loads, so the property must be set before the class is first used.
 */
package com.midedor.chefu.app.url;

/**
 * Holds static fields only. The endpoint fields after the payment group are public static but not
 * final, so any one of them can be reassigned at runtime. Reassigning one changes only that field:
 * each was concatenated once from baseUrl when the class loaded and keeps no link back to it.
 */
public class Urls {

    /**
     * Read from the chefu.server system property, with the built-in checkout host used when the
     * property is absent. Because baseUrl reads the same key, setting the property makes the
     * payment and API endpoints share one host, while leaving it unset keeps the two defaults
     * apart. The value is fixed when the class is initialised, so setting the property later
     * changes neither this field nor the three payment URLs built from it.
     */
    public static final String basePay = System.getProperty("chefu.server", "https://checkout.carservice.example");


    /**
     * Uses the same lookup as basePay, with the API host as the default. Every non-payment
     * endpoint, the .html pages included, is this value plus a path; for a base H, for example,
     * loginUrl is H + "/appuser/login". The default has no trailing slash and every path starts
     * with one, so the two join with exactly one separator. A property value that ends in a slash
     * would give a double slash.
     */
    public static final String baseUrl = System.getProperty("chefu.server", "https://api.carservice.example");


    /*******************************************    支付   ***************************************/
    public static final String apiPayData = basePay + "/aliprepay/getAlipayData";            //支付宝
    /**
     * Like the other two payment endpoints, this field is final and built from basePay, so unlike
     * the fields further down it cannot be reassigned after the class loads.
     */
    public static final String wxPayData = basePay + "/wxprepay/getWxpayData";               //微信
    /**
     * Shares basePay with the two prepay endpoints, so a status check goes to the same host that
     * served the payment data, whatever chefu.server is set to.
     */
    public static final String PayDataState = basePay +"/prepay/getPayStatus";             //支付状态


    /*******************************************    基本   ***************************************/
    /**
     * 验证码请求地址
     */
    public static String smsUrl = baseUrl + "/sms/sendCode";
    /**
     * 注册地址
     */
    public static String registerUrl = baseUrl + "/appuser/register";

    /**
     * 登录地址
     */
    public static String loginUrl = baseUrl + "/appuser/login";

    /**
     * 修改密码请求地址
     */
    public static String updatePwdUrl = baseUrl + "/appuser/updatePwd";
    /**
     * 忘记密码的请求地址
     */
    public static String forgetPwdUrl = baseUrl + "/appuser/forgetPwd";
    /**
     * 退出登录
     */
    public static String exitUrl = baseUrl + "/appuser/exit";
    /**
     * 更换手机号码
     */
    public static String updateTelUrl = baseUrl + "/appuser/updateTel";
    /**
     * 校验原密码是否正确
     */
    public static String checkPassUrl = baseUrl + "/appuser/checkPass";
    /**
     * 校验验证码是否正确
     */
    public static String checkverifyCodeUrl = baseUrl + "/sms/verifyCode";

    /***************************************     资源配置  ***************************************/

    /**
     * 版本更新
     */
    public static String checkVersionUrl = baseUrl + "/configuration/checkVersion";


    /***************************************     分享  ***************************************/

    /**
     * 首页分享
     */
    public static String initShareUrl = baseUrl + "/share/getShareInfo";
    /********************************************  常用联系地址  *******************************/
    /**
     * 查询地址列表
     */
    public static String addressQueryUrl = baseUrl + "/address/query";
    /**
     * 设置默认地址
     */
    public static String addressDefaultUrl = baseUrl + "/address/setDefault";
    /**
     * 新增常用地址
     */
    public static String addressAppendUrl = baseUrl + "/address/append";
    /**
     * 删除常用地址
     */
    public static String addressRemoveUrl = baseUrl + "/address/remove";
    /**
     * 修改常用地址
     */
    public static String addressUpdateUrl = baseUrl + "/address/edit";

    /*******************************************  车辆信息  **********************************/
    /**
     * 获取车辆列表
     */
    public static String carListUrl = baseUrl + "/car/query";
    /**
     * 车辆查询详情
     */
    public static String carDetailUrl = baseUrl + "/car/detail";
    /**
     * 添加车辆
     */
    public static String addCarUrl = baseUrl + "/car/append";
    /**
     * 获取驾驶证列表
     */
    public static String drivingListUrl = baseUrl + "/drivingLicense/query";
    /**
     * 设置默认车辆
     */
    public static String carDefaultUrl = baseUrl + "/car/setDefault";
    /**
     * 删除车辆
     */
    public static String carRemoveUrl = baseUrl + "/car/remove";
    /**
     * 绑定驾驶证
     */
    public static String addDrivingUrl = baseUrl + "/drivingLicense/append";
    /**
     * 设置默认驾驶证
     */
    public static String drivingDefaultUrl = baseUrl + "/drivingLicense/setDefault";
    /**
     * 驾驶证查询详情
     */
    public static String drivingDetailUrl = baseUrl + "/drivingLicense/details";

    /**
     * 删除驾驶证
     */
    public static String drivingDeleteUrl = baseUrl + "/drivingLicense/remove";


    /****************************************************** 首页 ***********************************/
    /**
     * 首页快速选项
     */
    public static String fastHomeUrl = baseUrl +"/oilRecharge/fastHome";
    /**
     * 精选加油首页
     */
    public static String specialHomeUrl = baseUrl +"/oilRecharge/specialHome";
    /**
     * 提交快速加油订单
     */
    public static String placeOrderUrl = baseUrl +"/oilRecharge/placeOrder";




    /******************************************* 积分商城 *********************************************/
    /**
     * 积分商城首页
     */
    public static String exchangeQueryUrl = baseUrl + "/product/home";
    /**
     * 加油卡充值记录列表
     */
    public static String voucherRecordListUrl = baseUrl + "/voucher/voucherMyList";
    /**
     * 加油卡可用
     */
    public static String voucherUseMyListUrl = baseUrl + "/voucher/voucherUseMyList";
    /**
     * 加油卡充值记录详情
     */
    public static String voucherDetailUrl = baseUrl + "/voucher/showVoucher";
    /**
     * 加油卡详情
     */
    public static String voucherExchangeDetailUrl = baseUrl + "/voucher/voucherDetails";
    /**
     * 实物兑换纪录详情
     */
    public static String entityExchangeDetailUrl = baseUrl + "/product/details";
    /**
     * 实物详情
     */
    public static String entityDetailUrl = baseUrl + "/product/show";

    /**
     * 兑换纪录列表
     */
    public static String entityRecordListUrl = baseUrl + "/product/history";

    /**
     * 兑换规则
     */
    public static String exchangeRuleUrl = baseUrl + "/help/jifenguize.html";

    /**
     * 实物兑换领取
     */
    public static String entityExchangeUrl = baseUrl + "/product/get";
    /**
     * 加油卡兑换领取
     */
    public static String voucherExchangeUrl = baseUrl + "/voucher/getVoucher";

    /**
     * 删除礼品
     */
    public static String productDeleteUrl = baseUrl + "/product/del";

    /******************************************* 订单 *********************************************/
    /**
     * 查询各个状态订单
     */
    public static String orderListUrl = baseUrl + "/order/query";
    /**
     * 订单进度查询
     */
    public static String orderQueryFlowUrl = baseUrl + "/order/queryFlow";
    /**
     * 订单详情查询
     */
    public static String orderDetailUrl = baseUrl + "/order/detail";
    /**
     * 删除订单
     */
    public static String orderRemoveUrl = baseUrl + "/order/remove";
    /**
     * 取消订单
     */
    public static String orderCancelUrl = baseUrl + "/order/cancel";


    /******************************************* 电子油卡 *********************************************/

    /**
     * 电子油卡查询密保问题
     */
    public static String questionQueryUrl = baseUrl + "/oilCard/showQuestions";
    /**
     * 设置密保问题
     */
    public static String resetOilPwdUrl = baseUrl + "/oilCard/appUserQuestion";
    /**
     * 重置电子油卡密码
     */
    public static String subOilPwdUrl = baseUrl + "/oilCard/submit";
    /**
     * 校验电子油卡密码
     */
    public static String subCheckPwdUrl = baseUrl + "/oilCard/check";
    /**
     * 电子油卡密保问题校验密码
     */
    public static String resetOilCardPwdUrl = baseUrl + "/oilCard/resetOilCardPwd";

    /**
     * 获取可用加油站列表
     */
    public static String oilStationListUrl = baseUrl + "/oilStation/query";
    /**
     * 获取油卡交易详情
     */
    public static String oilTradeDetailUrl = baseUrl + "/oilCard/oilCardDetail";

    /*******************************************  积分记录  ***************************************/

    /**
     * 我的积分
     */
    public static String myPointInfoUrl = baseUrl + "/credit/info";
    /**
     * 我的积分记录
     */
    public static String myPointListUrl = baseUrl + "/credit/query";

    /**
     * 提交反馈信息
     */
    public static String subFeedBackUrl = baseUrl + "/configuration/feedback";


    /*****************************************      广告     **********************************/
    /**
     * 首页品牌推荐
     */
    public static String advertListUrl = baseUrl +"/index/moreAdvertiser";

    /*****************************************      注册与登录     **********************************/
    /**
     * 注册后查询信息配置
     */
    public static String appuserInfoUrl = baseUrl +"/appuser/info";


    /*****************************************     加盟门店    ***********************************/
    /** 查询近距店铺
     */
    public static String storeListUrl = baseUrl + "/index/queryShop";

    /**
     * 门店详情
     */
    public static String storeDetailUrl = baseUrl + "/index/detail";

    /*****************************************     分享  ***********************************/
    /**
     * 分享回调接口
     */
    public static String shareCallBackUrl = baseUrl + "/share/callBack";
    /*****************************************     管家业务列表  ***********************************/
    public static String butlerBusinessUrl =baseUrl + "/butler/business";

    /******************************************* 保险 *****************************************/
    /** 保险首页初始化 */
    public static String insuranceUrl =baseUrl +"/insure/home";
    /** 车辆报价列表 */
    public static String offerListUrl = baseUrl +"/insure/priceList";
    /** 车辆报价 提交数据 */
    public static String subDataUrl = baseUrl + "/insure/submit";

    /**获取报价*/
    public static String getPriceUrl = baseUrl + "/insure/quote";
    /** 管家业务下单 */
    public static String butlerPlaceOrderUrl = baseUrl +"/butler/placeOrder";
    /** 保险订单支付 */
    public static String paymentOrder = baseUrl + "/insure/paymentOrder";
    /** 保险列表 */
    public static String offerListDetailUrl = baseUrl+"/insure/insuranceDetail";
    /** 保险详情 */
    public static String offerDetailUrl = baseUrl+"/insure/productDetail";
    /** 保单详情 */
    public static String policyDetailUrl = baseUrl+"/order/policyDetail";
    /*****************************************       驾驶证    **********************************/
    /** 驾驶证上传*/
    public static String uploadDrivingUrl = baseUrl + "/pictureControl/upload";
    /** 驾驶证身份认证id */
    public static String driverIdentity = baseUrl + "/org/entrance/invite";

    /******************************************** H5页面***********************************/
    /** 常见问题 */
    public static String QUESTION_COMMON =baseUrl +  "/help/changjianwenti.html";
    /** 用户注册协议 */
    public static String userAgreement =baseUrl +  "/clauses/zhucexuke.html";
    /** 单位用油协议 */
    public static String enterpriseOilStatement = baseUrl + "/clauses/danweixieyi.html";
    /** 企业用油推广 */
    public static String enterprisePublicize = baseUrl + "/special/danweiyongyou.html";
    /** 保险条款声明 */
    public static String insuranceAgreement  =baseUrl +  "/clauses/baoxian.html";
    /**  用户充值协议 */
    public static String rechargeTerms = baseUrl + "/clauses/yonghucongzhi.html";
    /** 代办中心协议 */
    public static String daiBanAgreement = baseUrl + "/clauses/daiban.html";
    /** 关于我们 */
    public static String aboutUs = baseUrl + "/all/about.html";
    /** 免责声明 */
    public static String responseStatement = baseUrl + "/clauses/mianze.html";
}
