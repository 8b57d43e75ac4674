/*
 * Picks the resultStatus, result and memo entries out of a payment result map; other keys are
 * ignored, and a null map or a missing key leaves the matching field null.
 */
package com.peltavan.android.full.user.mine.entity;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Keys match exactly and case-sensitively, so a key spelled differently is skipped.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // memo has no getter; this text is the only way its value leaves the object.
        return "resultStatus={" + resultStatus +
                "};memo={" + memo +
                "};result={" + result + "}";
    }
}
