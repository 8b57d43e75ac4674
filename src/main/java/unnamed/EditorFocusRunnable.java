/*
 * Reads the field id stored in editor.C and calls F(false) for the title field or F(true) for the
 * content field; an empty or other id does nothing.
 */
package unnamed;

import org.wordpress.android.editor.EditorFragment;

public final class EditorFocusRunnable implements Runnable {
  public EditorFocusRunnable(EditorFragment editorFragment) {
    this.editor = editorFragment;
  }

  @Override
  public final void run() {
    EditorFragment editor = this.editor;
    if (!editor.C.isEmpty()) {
      String fieldId = editor.C;
      if (fieldId.equals("zss_field_title")) {
        editor.F(false);
      } else if (fieldId.equals("zss_field_content")) {
        editor.F(true);
      }
    }
  }

  public final EditorFragment editor;
}
