/*
 * Transition listener that, once paused or resumed, hides one view, makes a list of other views
 * visible, and stops listening.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class HideAndShowListener implements Callbacks.Completion {
    public final View hiddenView;
    public final ArrayList shownViews;

    public HideAndShowListener(View view, ArrayList arrayList) {
        this.hiddenView = view;
        this.shownViews = arrayList;
    }

    @Override
    public final void onStart() {
    }

    /**
     * At the end of the transition this only removes and re-adds itself, so it stays registered.
     */
    @Override
    public final void onEnd(Callbacks d1) {
        onEndInternal(d1);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPause(Callbacks d1) {
    }

    /**
     * Detaching first keeps these visibility changes to a single run. The value 8 is View.GONE and
     * 0 is View.VISIBLE.
     */
    @Override
    public final void onHideAndShow(Callbacks d1) {
        d1.removeListener(this);
        this.hiddenView.setVisibility(8);
        ArrayList arrayList = this.shownViews;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((View) arrayList.get(i)).setVisibility(0);
        }
    }

    @Override
    public final void onEndInternal(Callbacks d1) {
        d1.removeListener(this);
        d1.addListener(this);
    }

    /**
     * Resuming takes the same hide-and-show path as onHideAndShow.
     */
    @Override
    public final void onResume(Callbacks d1) {
        onHideAndShow(d1);
    }
}
