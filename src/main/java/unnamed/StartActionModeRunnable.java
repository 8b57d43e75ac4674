/*
 * When run, starts a floating action mode for a text selection. It wraps the menu callback in
 * FloatingActionModeCallback, starts the mode on the host's view and stores it in host.actionMode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class StartActionModeRunnable implements Runnable {
    public final SelectionActionModeCallback host;
    public final TextMenuCallback callback;
    public final SelectionActionModeCallback.Session actionCallback;

    public StartActionModeRunnable(SelectionActionModeCallback host, TextMenuCallback menu, SelectionActionModeCallback.Session session) {
        this.host = host;
        this.callback = menu;
        this.actionCallback = session;
    }

    @Override
    public void run() {
        SelectionActionModeCallback host = this.host;
        View view = host.view;
        TextMenuCallback menu = this.callback;
        ActionMode mode = view.startActionMode(new FloatingActionModeCallback(menu), 1);
        ObjectsUtil.assign(host.actionMode, mode);
        SelectionActionModeCallback.Session session = actionCallback;
        // startActionMode returns null when the view declines, and the session is then closed so
        // it is not left open.
        if (mode == null) {
            session.close();
        }
    }
}
