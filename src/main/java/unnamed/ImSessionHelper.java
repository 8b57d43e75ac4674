package unnamed;

import android.text.TextUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Tells the server which interaction notices the user has seen. */
public final class ImSessionHelper {
    /** The interaction notices' summary for the signed-in user, as last loaded. */
    public static volatile boolean hasUnread;
    public static volatile int unreadCount;
    public static volatile String latestNoticeText;
    public static volatile long latestNoticeTime;
    public static volatile long lastUpdateTime;

    private ImSessionHelper() {
    }

    /** Forgets the summary when a user signs in or out, so no other account's notices show. */
    public static void reset() {
        hasUnread = false;
        unreadCount = 0;
        latestNoticeText = null;
        latestNoticeTime = 0L;
        lastUpdateTime = 0L;
    }

    /** callback (may be null) hears whether the server took the marks. */
    public static void markNoticesRead(List<Long> ids, MarkReadCallback callback) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        GeiliApi.readInteractionNotice(TextUtils.join(",", ids), null, 0, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(
                        result -> {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        },
                        error -> {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }));
    }
}
