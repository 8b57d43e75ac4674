/*
 * Wraps a failure with a numeric code and an optional server message. getErrorMessage prefers the
 * server text and otherwise looks the code up in a static table filled once when the class loads.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class ApiException extends Exception{

    /**
     * Keys are boxed Integer codes.
     */
    public static final HashMap errorMessages = new HashMap<>();

    public final int code;

    public String serverMessage;

    public ApiException(int code, Throwable cause) {

        super(cause);

        this.serverMessage = "";

        this.code = code;

    }

    public final String getErrorMessage() {

        String message = this.serverMessage;

        if (!TextUtils.isEmpty(message)) {

            return message;

        }

        if (TextUtils.isEmpty(message)) {

            // A code missing from the table gives null, and a code mapped to "" gives "".
            return (String) errorMessages.get(this.code);

        }

        return "";

    }

    public ApiException(ServerError error) {

        // The server error becomes both the source of the code and the cause, and its message is
        // copied afterwards.
        this(error.code, error);

        this.serverMessage = error.message;

    }

    static {

        errorMessages.put(1002, "");

        errorMessages.put(10021, "\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");

        errorMessages.put(1003, "");

        errorMessages.put(1004, "\u672a\u8bb8\u53ef\u76f8\u5173\u6743\u9650");

        errorMessages.put(1001, "");

    }

}
