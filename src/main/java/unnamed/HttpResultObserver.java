/*
 * Flowable subscriber that sorts API outcomes into three abstract callbacks. onNext sends
 * ApiResponse2 values whose isSuccess is true to onSuccess; other responses become onServerError
 * with the response's code and msg. Emitted items that are not ApiResponse2 are dropped. onError
 * maps exception types to ApiException codes. The Subscription lives in an AtomicReference:
 * onSubscribe sets it once and requests without limit, and dispose cancels it.
 */
package unnamed;

import android.content.Context;
import android.net.ParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.JsonParseException;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import javax.net.ssl.SSLException;

import org.json.JSONException;

public abstract class HttpResultObserver<T> implements FlowableSubscriber<Object>, Disposable {
    /**
     * Holds the single upstream Subscription, or SubscriptionHelper.CANCELLED after dispose.
     */
    public final AtomicReference<Subscription> subscription;

    public HttpResultObserver(Context context, LoadingView loadingView) {
        subscription = new AtomicReference<>();
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        // True only after cancel has put the CANCELLED marker in the reference.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }

    //抽象方法·------------------------------------------------------------------------------------------
    /**
     * 后台请求成功
     */
    public abstract void onSuccess(T result);
    /**
     * 请求失败
     */
    public abstract void onFailure(ApiException exception);
    /**
     * 后台返回失败
     * @param exception 自定义异常
     */
    public abstract void onServerError(ApiException exception);
    //抽象方法·------------------------------------------------------------------------------------------

    /**
     * 成功信息
     *
     * @param result 成功回调
     */
    @Override
    public final void onNext(Object result) {
        // Items that are not ApiResponse2 reach no callback.
        if (result instanceof ApiResponse2) {
            ApiResponse2 apiResponse2 = (ApiResponse2) result;
            if (apiResponse2.isSuccess()) {
                // Unchecked cast: when T does not match the emitted type, the error appears where
                // the subclass uses result.
                onSuccess((T) result);
            } else {
                onServerError(new ApiException(new ServerError(apiResponse2.code, apiResponse2.msg)));
            }
        }
    }

    @Override
    public final void onSubscribe(Subscription n) {
        Class cls = getClass();
        ObjectHelper.requireNonNull(n, "next is null");
        // n is stored only when no subscription is held yet, and Long.MAX_VALUE is then requested,
        // which means no demand limit.
        do {
            if (subscription.compareAndSet(null, n)) {
                subscription.get().request(Long.MAX_VALUE);
                return;
            }
        } while (subscription.get() == null);
        // A second subscription is cancelled. If this observer was already disposed, that ends the
        // call quietly; otherwise the violation goes to RxJavaPlugins, not to onError.
        n.cancel();
        if (subscription.get() == SubscriptionHelper.CANCELLED) {
            return;
        }
        String name = cls.getName();
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
    }

    @Override
    public final void onComplete() {

    }

    /**
     * 消息异常
     *
     * @param e 异常信息
     */
    @Override
    public final void onError(Throwable e) {
        // Order matters: SocketTimeoutException, ConnectException, SocketException,
        // UnknownHostException and SSLException are all IOExceptions, so they must be tested
        // before the generic IOException branch. For example, a SocketTimeoutException gives
        // 10021, a ConnectException 1002, any other IOException 1002, a JsonParseException 1003, a
        // SecurityException 1004, and a NullPointerException 1001.
        try {
            if (e instanceof ServerError) {
                ServerError httpException = (ServerError) e;
                // 服务器返回的错误
                onServerError(new ApiException(httpException));
            } else if (e instanceof ApiException) {
                // 服务器异常
                onServerError((ApiException) e);
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                // 转换错误
                onFailure(new ApiException(1003, e));
            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof SocketException
                    || e instanceof UnknownHostException || e instanceof SSLException) {
                // 超时异常
                if (e instanceof SocketTimeoutException) {
                    onFailure(new ApiException(10021, e));
                } else {
                    // 连接错误
                    onFailure(new ApiException(1002, e));
                }
            } else if (e instanceof IOException) {
                onFailure(new ApiException(1002, e));
            } else if (e instanceof SecurityException) {
                onFailure(new ApiException(1004, e));
            } else {
                // 未知错误
                onFailure(new ApiException(1001, e));
            }
        } catch (Exception exception) {
            // When a callback throws, the original error and the new one go together to
            // RxJavaPlugins; nothing is rethrown to the source.
            RxJavaPlugins.onError(new CompositeException(e, exception));
        }
    }
}
