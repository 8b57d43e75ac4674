/*
 * Reactive Streams style callback: first the subscription, then each item, then an error or
 * completion.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscription;

/**
 * 定义请求返回异步回调接口
 *
 */
public interface ResultCallback5<T> {

    void onSubscribe(Subscription s);

    void onNext(@NonNull T t);

    void onError(@NonNull Throwable throwable);

    void onComplete();
}
