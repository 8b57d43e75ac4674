// Stand-in for Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): a local failure
// (file unreadable, server unreachable).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
