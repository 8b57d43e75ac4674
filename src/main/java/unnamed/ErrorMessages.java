package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.peltavan.android.full.user.R;
import com.peltavan.android.netlib.http.exception.UserException;

import org.json.JSONException;

import java.io.IOException;

/**
 * The text a screen shows for a failed request: the server's own message when it refused the
 * request, the network message when the phone could not reach it, the data message when the answer
 * could not be read.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(Context context, Throwable error) {
        if (error instanceof UserException && !TextUtils.isEmpty(((UserException) error).msg)) {
            return ((UserException) error).msg;
        }
        if (error instanceof IOException || error instanceof retrofit2.HttpException) {
            return context.getString(R.string.login_error_network);
        }
        if (error instanceof JsonParseException || error instanceof JSONException) {
            return context.getString(R.string.invalid_data_toast);
        }
        return context.getString(R.string.net_empty_tip_1);
    }
}
