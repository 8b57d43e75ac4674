package com.peltavan.android.netlib.util.rx;

import com.alroto.netlib.view.ILoading;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io threads and hands its answer to the main thread; with showLoading the
 * view shows its loading dialog until the request ends.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> FlowableTransformer<T, T> applySchedulers(boolean showLoading, ILoading view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    if (showLoading && view != null) {
                        view.showLoading();
                    }
                })
                .doFinally(() -> {
                    if (showLoading && view != null) {
                        view.dismissLoading();
                    }
                });
    }
}
