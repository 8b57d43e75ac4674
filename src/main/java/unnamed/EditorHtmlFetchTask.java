/*
 * Runnable that hands fragment.i.a a script asking the editor's content field to return its HTML
 * through a callback.
 */
package unnamed;

import org.wordpress.android.editor.EditorFragment;

public final class EditorHtmlFetchTask implements Runnable {
    public final EditorFragment fragment;

    public EditorHtmlFetchTask(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.i.a("ZSSEditor.getField('zss_field_content').getHTMLForCallback();");
    }
}
