/*
 * Callback contract with one method for each kind of file change: added, removed or updated.
 */
package unnamed;

import java.io.File;

/**
 * 文件改变监听器<br>
 */
public interface FileChangeListener {
    void onFileAdded(File file);
    void onFileRemoved(File file);
    void onFileUpdated(File file);
}
