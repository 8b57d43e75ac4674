package unnamed;

import com.peltavan.android.full.user.mine.ui.view.ScrollTask;

/**
 * The wheel stopped (on the main thread): its listener hears which row is in the middle.
 */
public final class ScrollEndNotifier implements Runnable {
    public final ScrollTask task;
    public final int index;
    public final String text;

    public ScrollEndNotifier(ScrollTask task, int index, String text) {
        this.task = task;
        this.index = index;
        this.text = text;
    }

    @Override
    public void run() {
        task.picker.onSelectListener.onSelect(index, text);
    }
}
