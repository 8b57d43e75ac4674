/*
 * Accepts every file name except exactly dso_state, dso_lock and dso_deps, ignoring the directory;
 * matching is exact and case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class DsoFileFilter implements FilenameFilter {
        @Override
        public final boolean accept(File file, String name) {
            return !name.equals("dso_state") && !name.equals("dso_lock") && !name.equals("dso_deps");
        }
}
