/*
 * Function that maps a File to its name string, the last element of its path.
 */
package unnamed;

import java.io.File;
import java.util.function.Function;

public final class FileNameExtractor implements Function {
    @Override
    public final Object apply(Object arg) {
        File file = (File) arg;
        return file.getName();
    }
}
