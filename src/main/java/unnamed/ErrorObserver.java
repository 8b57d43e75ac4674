package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * An error from a screen's view model, shown as a toast on that screen (an activity or a
 * fragment): a text, a string resource, or a failure's message.
 */
public final class ErrorObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ErrorObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Context context = target instanceof Fragment ? ((Fragment) target).getContext() : (Context) target;
        if (context == null || value == null) {
            return;
        }
        String message;
        if (value instanceof Integer) {
            message = context.getString((Integer) value);
        } else if (value instanceof Throwable) {
            message = ((Throwable) value).getMessage();
        } else {
            message = String.valueOf(value);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
