package unnamed;

import android.text.TextUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Tells the server which interaction notices the user has seen. */
public final class ImSessionHelper {
    private ImSessionHelper() {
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
