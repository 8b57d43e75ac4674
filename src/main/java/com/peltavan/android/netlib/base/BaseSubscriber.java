/*
 * A base RxJava subscriber that turns each response into either a success callback or a toast with
 * an error message. onNext sends a ResBase to onResult or handleUserException depending on
 * isSuccess, and sends anything else to onOtherData. onError sorts the throwable into a
 * CommonException with a numeric code and passes it to the matching handler. Both handlers show
 * the message through the stored context unless the exception is silent, and onComplete and
 * onError drop that context afterwards.
 */
package com.peltavan.android.netlib.base;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.api.ApiBox;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.http.exception.UserException;
import com.peltavan.android.netlib.http.util.TagLibUtil;
import com.alroto.netlib.view.ILoading;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Subclasses implement onResult and can override onOtherData or either handler to change how
 * errors are shown.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    /**
     * Set to null on completion or error; after that, showError logs instead of showing a toast.
     */
    private Context context;

    protected BaseSubscriber(Context context, ILoading loading) {
        this.context = context;
    }

    /**
     * 清除上下文
     */
    private void clearContext() {
        this.context = null;
    }

    /**
     * 弹出错误信息
     */
    private void showError(Context context, String message) {
        if (context != null) {
            // A null or empty message is passed on as an empty string.
            TagLibUtil.showToast(context, TextUtils.isEmpty(message) ? "" : message);
        } else {
            TagLibUtil.logError("Subscriber 上下文为空");
        }
    }

    /**
     * 处理成功结果
     */
    protected abstract void onResult(T o);

    /**
     * 获取结果
     */
    @Override
    public void onNext(T response) {
        if (response instanceof ResBase) {
            ResBase res = (ResBase) response;
            // A failed ResBase is wrapped in a UserException with its code, msg and the whole
            // response, then handled as a user error without going through onError.
            if (res.isSuccess()) {
                onResult(response);
            } else {
                handleUserException(new CommonException(new UserException(res.code, res.msg, res)));
            }
        } else {
            // Responses that are not ResBase skip the success check; the default onOtherData does
            // nothing with them.
            onOtherData(response);
        }
    }

    /**
     * 处理其它数据
     */
    protected void onOtherData(T response) {

    }

    /**
     * 处理用户错误
     */
    protected void handleUserException(CommonException commonException) {
        if (!commonException.isSilent()) {
            showError(context, commonException.getErrorMessage());
        }
    }

    /**
     * 处理通用错误
     */
    protected void handleCommonException(CommonException commonException) {
        if (!commonException.isSilent()) {
            showError(context, commonException.getErrorMessage());
        }
    }

    /**
     * 请求完成
     */
    @Override
    public void onComplete() {
        clearContext();
    }

    /**
     * 处理错误
     *
     * @param e 错误对象信息
     */
    @Override
    public void onError(Throwable e) {
        // Each throwable type maps to a code: a JSONException gives 1003, a SocketTimeoutException
        // 10021, an UnknownHostException 1002, a SecurityException 1004, and any other throwable
        // 1001. Timeouts are tested inside the network branch so they get their own code.
        try {
            CommonException commonException;
            // A UserException keeps its own data and goes to handleUserException; every other type
            // goes to handleCommonException.
            if (e instanceof UserException) {
                UserException userException = (UserException) e;
                commonException = new CommonException(userException);
                handleUserException(commonException);
            } else if (e instanceof JsonParseException
                    // 解析出错
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                commonException = new CommonException(e, 1003);
                handleCommonException(commonException);
            } else if (e instanceof ConnectException
                    || e instanceof SocketTimeoutException
                    || e instanceof SocketException
                    || e instanceof UnknownHostException) {
                // 网络错误，超时单独区分
                if (e instanceof SocketTimeoutException) {
                    commonException = new CommonException(e, 10021);
                } else {
                    commonException = new CommonException(e, 1002);
                }
                handleCommonException(commonException);
            } else if (e instanceof SecurityException) {
                commonException = new CommonException(e, 1004);
                handleCommonException(commonException);
            } else {
                commonException = new CommonException(e, 1001);
                handleCommonException(commonException);
            }

            // 清除上下文，避免内存泄露
            clearContext();
            // 输出错误信息
            if (ApiBox.getInstance().isDebug()) {
                // The stack trace and message are printed only when ApiBox reports debug mode.
                e.printStackTrace();
                String msg = commonException.getMessage();
                TagLibUtil.logDebug(BaseSubscriber.class.getSimpleName() + ": " + msg);
            }
        } catch (Exception ex) {
            // If sorting or a handler throws, the context is still dropped, and both exceptions
            // are printed only in debug mode.
            clearContext();
            if (ApiBox.getInstance().isDebug()) {
                if (e != null) e.printStackTrace();
                ex.printStackTrace();
            }
        }
    }
}
