/*
 * Loads a Typeface synchronously from a font provider query and stores it in a shared cache keyed
 * by a request string. buildRequestKey builds that key from the request identifiers and the style
 * value. fetchFontSync checks the cache first, then fetches the font families and reduces their
 * result codes to one status. On success it builds the typeface, with fallback across families on
 * API 29 and higher. A single-thread executor, a lock and a pending-request map are also created
 * here as shared static state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FontLoader2 {

    /**
     * Shared across calls: fetchFontSync reads it before fetching and stores each typeface it
     * builds under the caller's key.
     */
    public static final TypefaceLruCache<String, Typeface> typefaceCache = new TypefaceLruCache<>(16);
    public static final ThreadPoolExecutor fontExecutor;
    public static final Object lock;
    public static final PendingRequestMap<String, ArrayList<Consumer3<FontResult>>> pendingRequests;

    /**
     * Either a typeface with status 0, or a null typeface with a non-zero error status.
     */
    public static final class FontResult {
        public final Typeface typeface;
        public final int status;

        public FontResult(int status) {
            typeface = null;
            this.status = status;
        }

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            status = 0;
        }
    }

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Core size 0, maximum 1 and core timeout allowed mean at most one thread runs, and it
        // ends after 10 seconds idle; the unbounded deque queues further tasks.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 10000L, unit, workQueue, threadFactory);
        executor.allowCoreThreadTimeOut(true);
        fontExecutor = executor;

        lock = new Object();
        pendingRequests = new PendingRequestMap<>();
    }

    /**
     * Joins identifier-style pairs with ";"; for example, identifiers a and b with style 3 give
     * "a-3;b-3".
     */
    public static String buildRequestKey(int i, List<FontRequest> requests) {
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < requests.size(); i2++) {
            sb.append(requests.get(i2).identifier);
            sb.append("-");
            sb.append(i);
            if (i2 < requests.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * The trace section opened here is closed by the outer finally on every return path, including
     * the early cache hit and the error returns.
     */
    public static FontResult fetchFontSync(Context context, int i, List<FontRequest> requests, String cacheKey) {
        TypefaceLruCache<String, Typeface> cache = typefaceCache;
        Trace.beginSection(TraceNameFormatter.format("getFontSync"));
        try {
            Typeface typeface = cache.get(cacheKey);
            if (typeface != null) {
                return new FontResult(typeface);
            }
            FontFamilyResult fetch;
            try {
                // A missing provider package yields status -1 instead of an exception.
                fetch = FontFamilyFetcher.fetch(context, requests);
            } catch (PackageManager.NameNotFoundException e) {
                return new FontResult(-1);
            }
            List<FontFileInfo[]> families = fetch.families;
            int statusCode = fetch.statusCode;
            // 0 when every font file of the first family is usable, otherwise an error code
            int status;
            // Fetch status 1 maps to -2 and any other non-zero status maps to -3; only on 0 is the
            // first family inspected, so the families list must then be non-empty.
            if (statusCode == 1) {
                status = -2;
            } else if (statusCode != 0) {
                status = -3;
            } else {
                FontFileInfo[] fontFilesResult = (FontFileInfo[]) families.get(0);
                // A null or empty first family gives status 1.
                if (fontFilesResult == null || fontFilesResult.length == 0) {
                    status = 1;
                } else {
                    int length = fontFilesResult.length;
                    int i2 = 0;
                    // The first file with a non-zero code decides: negative codes become -3 and
                    // positive ones pass through, so codes {0, 2, -5} give 2.
                    while (true) {
                        if (i2 >= length) {
                            status = 0;
                            break;
                        }
                        FontFileInfo fontFileInfo = fontFilesResult[i2];
                        if (fontFileInfo.resultCode != 0) {
                            status = fontFileInfo.resultCode < 0 ? -3 : fontFileInfo.resultCode;
                            break;
                        }
                        i2++;
                    }
                }
            }
            if (status != 0) {
                return new FontResult(status);
            }
            Typeface createFromFontInfo;
            // Fallback across families is used only when there is more than one family on API 29
            // or higher; otherwise only the first family is used.
            if (families.size() <= 1 || Build.VERSION.SDK_INT < 29) {
                FontFileInfo[] fontConfigFamily = (FontFileInfo[]) families.get(0);
                TypefaceCompat compat = TypefaceCompatHelper.compat;
                Trace.beginSection(TraceNameFormatter.format("TypefaceCompat.createFromFontInfo"));
                try {
                    createFromFontInfo = TypefaceCompatHelper.compat.createFromFontInfo(context, fontConfigFamily, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                TypefaceCompat compat2 = TypefaceCompatHelper.compat;
                Trace.beginSection(TraceNameFormatter.format("TypefaceCompat.createFromFontInfoWithFallback"));
                try {
                    createFromFontInfo = TypefaceCompatHelper.compat.createFromFontInfoWithFallback(context, families, i);
                } finally {
                    Trace.endSection();
                }
            }
            // Only non-null typefaces are cached; a null result gives -3 and leaves the cache
            // unchanged, so the next call fetches again.
            if (createFromFontInfo != null) {
                cache.put(cacheKey, createFromFontInfo);
                return new FontResult(createFromFontInfo);
            }
            return new FontResult(-3);
        } finally {
            Trace.endSection();
        }
    }


}
