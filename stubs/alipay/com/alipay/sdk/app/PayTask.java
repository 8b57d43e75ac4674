// Stand-in for the Alipay SDK (com.alipay.sdk). There is no Alipay here: payV2 answers at once,
// and the answer is "not paid" (resultStatus 6001, the user left the payment). Only a test's own
// call to setResultStatusForTest makes the next payment answer otherwise (9000 paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String NOT_PAID = "6001";

    private static String nextResultStatus = NOT_PAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus of the next payment's answer; later ones are unpaid. */
    public static synchronized void setResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Pays the signed order; the keys are those of Alipay's answer. showLoading is unused. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = NOT_PAID;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
