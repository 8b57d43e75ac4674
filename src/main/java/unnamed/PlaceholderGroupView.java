/*
 * ViewGroup that always measures to 0x0, lays out nothing and ignores requestLayout, so layout
 * requests from its children stop here. It starts with one HostView child recorded in both lists,
 * sets currentIndex to 1, and tags itself with hide_in_inspector_tag.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;

public final class PlaceholderGroupView extends ViewGroup {
    public final int maxChildren;
    public final ArrayList childViews;
    public final ArrayList allChildren;
    public final HostViewRegistry helper;
    public int currentIndex;

    public PlaceholderGroupView(Context context) {
        super(context);
        this.maxChildren = 5;
        this.childViews = new ArrayList();
        this.allChildren = new ArrayList();
        this.helper = new HostViewRegistry();
        // With zero size, children would be clipped away entirely unless clipping is turned off.
        setClipChildren(false);
        HostView hostView = new HostView(context);
        addView(hostView);
        this.childViews.add(hostView);
        this.allChildren.add(hostView);
        // Index 1 follows the single HostView already added at position 0.
        this.currentIndex = 1;
        setTag(R.id.hide_in_inspector_tag, Boolean.TRUE);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void requestLayout() {
    }
}
