/*
 * Frame layout with a checked flag. While the flag is set, it adds the checked state set to its
 * drawable state, and it refreshes that state whenever the flag changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public final class CheckableTagLayout extends FrameLayout implements Checkable {
    public static final int[] CHECKED_STATE_SET;
    public boolean checked;

    public CheckableTagLayout(Context context) {
        super(context);
    }

    /**
     * Returns the first child, or null when the layout has no children.
     */
    public View getTagView() {
        View tagView = getChildAt(0);
        return tagView;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to append the single
        // checked entry.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            CheckableTagLayout.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on a real change, so repeated setChecked calls with the same value do
        // nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        boolean current = checked;
        setChecked(!current);
    }

    static {
        int[] stateSet = new int[1];
        stateSet[0] = 16842912;
        CHECKED_STATE_SET = stateSet;
    }
}
