package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A {@link Callable} that captures its arguments and passes them to
 * {@link FontLoader2#fetchFontSync}.
 * <p>
 * If that call throws, a result with code -3 is returned instead.
 * </p>
 */
public final class DataLoadTask implements Callable {
    public final String path;
    public final Context context;
    public final int flags;
    public final ArrayList fontVariationSettings;

    public DataLoadTask(String path, Context context, ArrayList fontVariationSettings, int flags) {
        this.path = path;
        this.context = context;
        this.flags = flags;
        this.fontVariationSettings = fontVariationSettings;
    }

    @Override
    public final Object call() throws Exception {
        try {
            String path = this.path;
            Context context = this.context;
            ArrayList fontVariationSettings = this.fontVariationSettings;
            int flags = this.flags;

            Object result = FontLoader2.fetchFontSync(context, flags, fontVariationSettings, path);
            return result;
        } catch (Throwable t) {
            return new FontLoader2.FontResult(-3);
        }
    }
}
