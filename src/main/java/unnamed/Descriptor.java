/*
 * Abstract base whose toString returns describe(); subclasses implement resolve, which may throw
 * IOException, while onPrepare does nothing unless overridden.
 */
package unnamed;

import android.os.StrictMode;

import java.io.IOException;

public abstract class Descriptor {
    @Override
    public String toString() {
        return describe();
    }
    public abstract int resolve(
            final String levelLabel,
            int levelId,
            StrictMode.ThreadPolicy policy) throws IOException;
    public abstract String describe();

    public void onPrepare(int level) throws IOException {
        // no-op
    }
}
