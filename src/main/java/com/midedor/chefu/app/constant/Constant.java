/*
 * Holds constants shared across the app. It has response status codes that are compared against
 * the server's ret field, SharedPreferences keys, and intent extra keys. It also has the page size
 * for paged lists. IDENTITY is the only field that can be changed.
 */
package com.midedor.chefu.app.constant;

public class Constant {

    /*网络返回状态*/
    public static final int NET_OK = 1;
    public static final int NET_ERROR = 0;
    /*常用 preference对应的参数名称*/
    public static final String TOKEN = "token";//登录凭证
    public static final String PAY_TYPE = "pay_type";//支付方式
    public static final String PHONE_NUM = "phoneNum";//手机号码
    public static final String MANAGER_PHONE = "managerPhone";//客服号码


    public static final String ROUTE_PLAN_NODE = "routePlanNode";//起始点
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信APP_ID

    /*页面跳转传参使用*/
    public static final String JUMP_KEY = "jump_key";

    /*webViewActivity 传参使用*/
    public static final String WEB_URL = "webUrl";//链接统一标示
    /**
     * HomeFragment passes the literal strings "webUrl" and "toolBarName" rather than WEB_URL and
     * this constant. Renaming these values would not reach those call sites.
     */
    public static final String TOOL_BAR_NAME = "toolBarName";//标题统一标示
    /*分页大小*/
    public static final int pagesize = 10;

    /**
     * This field is not final, so any code can reassign it at runtime. It starts as "0".
     */
    public static String IDENTITY = "0";

    /*------------------------------消息中心---------------------------------*/
    public static final String IS_READ = "0";//消息是否已读


}
