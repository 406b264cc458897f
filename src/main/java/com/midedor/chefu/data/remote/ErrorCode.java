/*
 * Shared numeric codes for server errors, including payment-password and SMS-code failures.
 */
package com.midedor.chefu.data.remote;

public interface ErrorCode {
    int ERROR_CODE = 0;

    int ERROR_OIL_PASSWORD = 200201;//支付密码错误
    int ERROR_OIL_SMS = 200301;//短信验证码错误
}
