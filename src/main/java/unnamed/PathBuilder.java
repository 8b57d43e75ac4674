/*
 * Static helpers that merge two Compose modifiers, describe a RecyclerView for error text, append
 * to a StringBuilder, throw IllegalStateException with a prefixed number, and log an exception
 * under a tag.
 */
package unnamed;

import android.util.Log;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;
import androidx.recyclerview.widget.RecyclerView;

public final class PathBuilder {


    public static Modifier combine(Modifier a, Modifier b) {
        // If b is the empty Modifier.Companion, a is returned unchanged and no wrapper is built; a
        // itself is not checked.
        return b == Modifier.Companion ? a : new CombinedModifier(a, b);
    }

    /**
     * Appends to the caller's builder and returns all of its contents, so any text already in sb
     * stays as a prefix.
     */
    public static String appendExceptionLabel(RecyclerView $this$appendExceptionLabel, StringBuilder sb) {
        // RecyclerView's own exceptionLabel() is package-private: the same label from its public getters.
        sb.append(" ").append($this$appendExceptionLabel).append(", adapter:").append($this$appendExceptionLabel.getAdapter())
                .append(", layout:").append($this$appendExceptionLabel.getLayoutManager()).append(", context:").append($this$appendExceptionLabel.getContext());
        return sb.toString();
    }

    /**
     * Returns the whole builder, prior contents included. For example, an empty sb with 3 and "px"
     * gives "3px".
     */
    public static String appendIntAndString(StringBuilder sb, int b, String string) {
        sb.append(b);
        sb.append(string);
        return sb.toString();
    }

    /**
     * Always throws. The message is prefix followed by value.
     */
    public static void throwIllegalState(int value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void logError(String msg, Exception ex, String tag) {
        Log.e(tag, new StringBuilder(msg).append(ex).toString());
    }

}
