/*
 * Groups two static error helpers with a camera capture-result check and an RxJava consumer that
 * takes ApiResponse values.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultFilter implements FilterCheckCondition.Step.ResultCheck, Consumer {
    /**
     * For example code 404, prefix "E", separator ":" and suffix "x" give "E404:x".
     */
    public static String buildMessage(int code, String prefix, String separator, String suffix) {
        return new StringBuilder(prefix).append(code).append(separator).append(suffix).toString();
    }

    /**
     * Never returns normally.
     */
    public static void throwError(String message) {
        throw new com.tencent.bugly.proguard.h(message);
    }

    @Override // unnamed.FilterCheckCondition.Step.ResultCheck
    public boolean check(TotalCaptureResult totalCaptureResult) {
        return FilterCheckCondition.evaluate(totalCaptureResult, false);
    }

    @Override
    public void accept(Object apiResponse) {
        // A value that is not an ApiResponse fails this cast with ClassCastException.
        ApiResponse response = (ApiResponse) apiResponse;
    }
}
