/*
 * A two-argument render callback that holds the items, the selected index, the tabs, a fragment
 * manager, a lifecycle and an action callback. On each call it passes them with the received
 * composer to PageRenderer.render and returns y48.a.
 */
package unnamed;

import java.util.List;

public final class PageRenderFunction implements cd3 {
    public final List items;
    public final int selectedIndex;
    public final List tabs;
    public final androidx.fragment.app.m fragmentManager;
    public final androidx.lifecycle.h lifecycle;
    public final oc3 onAction;

    public PageRenderFunction(List list, int selectedIndex, List list2, androidx.fragment.app.m fragmentManager, androidx.lifecycle.h lifecycle, oc3 onAction, int i) {
        this.items = list;
        this.selectedIndex = selectedIndex;
        this.tabs = list2;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).intValue();
        // render gets the flags from lt3.h(1) on every call, whatever the second argument holds.
        int updateChangedFlags = lt3.h(1);
        PageRenderer.render(this.items, this.selectedIndex, this.tabs, this.fragmentManager, this.lifecycle, this.onAction, composer, updateChangedFlags);
        return y48.a;
    }
}
