/*
 * Times each call through the OkHttp chain and passes the response's "Date" header to TimeManager.
 * A shorter round trip leaves less room for error in the header, so only the quickest sample seen
 * so far is kept.
 */
package com.alroto.netlib.util.time;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeCalibrationInterceptor implements Interceptor {
    /**
     * Starts at Long.MAX_VALUE so that the first response with a parseable Date is accepted.
     */
    long shortestDelay = Long.MAX_VALUE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long end = System.nanoTime();
        long latency = end - start;
        calibrate(latency, response.headers());
        return response;
    }

    // Takes the server time from the "Date" header, only when this response was faster than any before.
    private synchronized void calibrate(long latency, Headers headers){
        if(headers == null){
            return ;
        }
        if(latency >= shortestDelay){
            return;
        }
        String httpDate = headers.get("Date");
        if (TextUtils.isEmpty(httpDate)) {
            return;
        }
        Date serverDate = headers.getDate("Date");
        // A header that is present but can't be parsed is rejected here.
        if (serverDate == null) {
            return;
        }
        TimeManager.getInstance().setServerTime(serverDate.getTime());
        // Raised only after a successful set, so an unusable header never blocks later samples.
        shortestDelay = latency;
    }
}
