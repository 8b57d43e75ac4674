/*
 * A two-argument render callback that holds list content, an index, a fragment manager, a
 * lifecycle and two click callbacks. On each call it passes them with the received composer to
 * ListContentRenderer.render and returns y48.a.
 */
package unnamed;

import java.util.List;

public final class ListRenderFunction implements cd3 {
    public final List items;
    public final int index;
    public final androidx.fragment.app.m fragmentManager;
    public final androidx.lifecycle.h lifecycle;
    public final oc3 onClick;
    public final oc3 onLongClick;

    public ListRenderFunction(List list, int index, androidx.fragment.app.m fragmentManager, androidx.lifecycle.h lifecycle, oc3 onClick, oc3 onLongClick, int i) {
        this.items = list;
        this.index = index;
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).intValue();
        // render gets the flags from lt3.h(1) on every call, whatever the second argument holds.
        int updateChangedFlags = lt3.h(1);
        ListContentRenderer.render(this.items, this.index, this.fragmentManager, this.lifecycle, this.onClick, this.onLongClick, composer, updateChangedFlags);
        return y48.a;
    }
}
