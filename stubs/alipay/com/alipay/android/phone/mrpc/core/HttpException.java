// Stand-in for Alipay's mobile RPC HttpException (com.alipay.android.phone.mrpc.core): an HTTP
// failure, its status code in the message's place of origin.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
    public HttpException(Integer code, String message) {
        super(code + ": " + message);
    }
}
