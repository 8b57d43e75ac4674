/*
 * Turns RxJava stream callbacks into app-level success and error handling. onNext splits items
 * three ways: a ResBase that reports failure is wrapped as a CommonException around a
 * UserException and sent to handleUserError, a successful ResBase goes to onResult, and any other
 * item goes to onData. onError maps the throwable to a CommonException with a code and routes it
 * to handleUserError or handleNetworkError. By default both handlers show the message as a toast.
 * The Context is dropped on onError and onComplete, so later toasts become a warning log.
 */
package com.alroto.netlib.base;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.alroto.netlib.bean.ResBase;
import com.alroto.netlib.http.api.ApiBox;
import com.alroto.netlib.http.exception.CommonException;
import com.alroto.netlib.http.exception.UserException;
import com.alroto.netlib.http.util.TagLibUtil;
import com.alroto.netlib.view.ILoading;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Subclasses must implement onResult; they override the two handle methods to replace the default
 * toast.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    /**
     * Nullable, and held until a terminal callback. Once it is null, showToast only logs a
     * warning.
     */
    private Context context;
    private ILoading loading;

    protected BaseSubscriber(Context context, ILoading loading) {
        this.context = context;
        this.loading = loading;
    }

    @Override
    public void onNext(T t) {
        // Only ResBase carries a success flag. A failed ResBase goes to the user handler from here
        // without passing through onError, and the Context is kept.
        if (t instanceof ResBase) {
            ResBase responsePackage = (ResBase) t;
            if (!responsePackage.isSuccess()) {
                handleUserError(
                        new CommonException(
                                new UserException(
                                        responsePackage.code,
                                        responsePackage.msg,
                                        responsePackage
                                )
                        )
                );

            } else {
                onResult(t);
            }
        } else {
            // The default onData does nothing, so non-ResBase items are dropped unless a subclass
            // overrides it.
            onData(t);
        }
    }
    protected abstract void onResult(T t);
    protected void onData(T t) {}


    @Override
    public void onError(Throwable e) {
        try {
            CommonException commonException;
            // A UserException thrown upstream is wrapped without a numeric code and goes to the
            // user-error path, not the network one.
            if (e instanceof UserException) {
                UserException userException = (UserException) e;
                commonException = new CommonException(userException);
                handleUserError(commonException);

            } else if (e instanceof JsonParseException || e instanceof JSONException
                    || e instanceof ParseException) {
                // Gson, org.json and android.net parse failures all get code 1003.
                commonException = new CommonException(e, 1003);
                handleNetworkError(commonException);
            } else if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof SocketException || e instanceof UnknownHostException) {
                // SocketTimeoutException is tested first inside this branch, so a timeout gets
                // 10021. ConnectException, SocketException and UnknownHostException get 1002.
                if (e instanceof SocketTimeoutException)
                {
                    commonException = new CommonException(e, 10021);
                } else
                {
                    commonException = new CommonException(e, 1002);
                }
                handleNetworkError(commonException);
            } else if (e instanceof SecurityException) {
                // A SecurityException gets code 1004.
                commonException = new CommonException(e, 1004);
                handleNetworkError(commonException);

            } else {
                // Any other throwable falls back to code 1001.
                commonException = new CommonException(e, 1001);
                handleNetworkError(commonException);

            }

            // Runs after the handler, so the handler's toast can still use the Context.
            releaseContext();
            if (ApiBox.getInstance().isDebug()) {
                e.printStackTrace();
                String errorMsg = commonException.getMessage();
                TagLibUtil.logError( BaseSubscriber.class.getSimpleName() + ": " + errorMsg);

            }
        } catch (Exception exception) {
            // If classifying or handling throws, the Context is still released. In debug mode both
            // stack traces are printed.
            releaseContext();
            if (ApiBox.getInstance().isDebug()) {
                if (e != null) {
                    e.printStackTrace();
                }
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {
        // Normal completion also drops the Context.
        releaseContext();
    }

    /**
     * 处理网络错误
     */
    protected void handleNetworkError(CommonException commonException) {
        // An exception already marked handled produces no toast.
        if (!commonException.isHandled()) {
            showToast(context, commonException.getErrorMsg());
        }
    }

    /**
     * 处理用户错误
     */
    protected void handleUserError(CommonException commonException) {
        if (!commonException.isHandled()) {
            showToast(context, commonException.getErrorMsg());
        }
    }


    /**
     * 释放context
     */
    private void releaseContext() {
        // Clears the reference so the subscriber does not hold the Context after the stream ends.
        context = null;
    }

    /**
     * 根据context是否为空，判断是否显示toast
     */
    private void showToast(Context context, String msg) {
        if (context != null) {
            // A null or empty message is shown as an empty toast.
            TagLibUtil.showToast(context, TextUtils.isEmpty(msg) ? "" : msg);
        } else {
            // Reached when the Context was null from the start or was already released.
            TagLibUtil.logWarn("Subscriber 上下文为空");
        }
    }
}
