/*
 * Times each request and, when the round trip is the fastest seen so far, records the server's
 * Date header with the shared SystemClockTicker. A shorter round trip leaves less delay in the
 * server time. The response is always returned unchanged, and missing or unparsable dates are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 服务器时间校准
 */
public final class ServerDateInterceptor implements RequestInterceptor {
    /**
     * It starts at Long.MAX_VALUE, so the first parsable Date is always accepted. It is lowered
     * only after a successful record, so a bad header does not raise the bar for later responses.
     */
    public long minElapsedNanos = Long.MAX_VALUE;

    @Override
    public final HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        InterceptorChainImpl realChain = (InterceptorChainImpl) chain;

        HttpRequest request = realChain.request;
        long startNanos = System.nanoTime();
        HttpResponse response = realChain.proceed(request);
        long elapsed = System.nanoTime() - startNanos;

        HeaderList headers = response.headers;
        if (elapsed < minElapsedNanos) { // Only take the Date header of a faster round trip than before.
            String timeString = headers.get("Date");
            if (!TextUtils.isEmpty(timeString)) {
                try {
                    // The HTTP date pattern is parsed with the US locale and GMT, so day and month
                    // names and the zone parse the same on any device locale.
                    DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    Date date = dateFormat.parse(timeString);
                    if (date != null) {
                        // The shared ticker is created on first use, with a second check inside
                        // the lock so two threads cannot both create it.
                        if (SystemClockTicker.instance == null) {
                            synchronized (SystemClockTicker.class) {
                                if (SystemClockTicker.instance == null) {
                                    SystemClockTicker.instance = new SystemClockTicker();
                                }
                            }
                        }
                        SystemClockTicker.instance.recordTime(date.getTime());
                        minElapsedNanos = elapsed;
                    }
                } catch (ParseException ignored) {
                }
            }
        }
        return response;
    }
}
