package com.peltavan.android.netlib.http.exception;

import com.peltavan.android.netlib.bean.ResBase;

/**
 * An answer that the server refused: its code, its message and the answer itself.
 */
public class UserException extends RuntimeException {
    public final int code;
    public final String msg;
    public final ResBase data;

    public UserException(int code, String msg, ResBase data) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
