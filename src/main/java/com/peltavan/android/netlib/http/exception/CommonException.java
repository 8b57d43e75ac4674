package com.peltavan.android.netlib.http.exception;

import com.peltavan.android.netlib.bean.ResBase;

/**
 * A failed request as the subscribers see it: the server's refusal (its code and message) or a
 * local failure under one of the codes of BaseSubscriber (1001 other, 1002 network, 10021
 * timeout, 1003 parse, 1004 security).
 */
public class CommonException extends Exception {
    private final int errorCode;
    private final String errorMsg;
    private final ResBase data;
    /** Set when the caller has handled the error itself, so that no toast is shown. */
    private boolean silent;

    public CommonException(UserException e) {
        super(e.msg, e);
        this.errorCode = e.code;
        this.errorMsg = e.msg;
        this.data = e.data;
    }

    public CommonException(Throwable e, int errorCode) {
        super(e);
        this.errorCode = errorCode;
        this.errorMsg = e.getMessage();
        this.data = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMsg() {
        return errorMsg;
    }

    public ResBase getData() {
        return data;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isHandled() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
