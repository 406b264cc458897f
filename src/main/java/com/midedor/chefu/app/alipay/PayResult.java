package com.midedor.chefu.app.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: PayActivity reads its resultStatus (9000 paid, 8000 being
 * processed, 6001 cancelled, 6002 network error, anything else failed).
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
