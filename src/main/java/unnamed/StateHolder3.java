/*
 * Holds either a name string or a copied list of Component objects, and type tells which: 0 and 1
 * hold strings, 2 the list. The list-reading methods cast payload to List, so they apply only to
 * holders built from a list; the three constants hold strings with type 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StateHolder3 {
    public static final StateHolder3 DESTROYED = new StateHolder3("DESTROYED", 0);
    public static final StateHolder3 DISABLED = new StateHolder3("DISABLED", 0);
    public static final StateHolder3 ENABLED = new StateHolder3("ENABLED", 0);
    public final Serializable payload;
    public final int type;

    public StateHolder3(String str, int i) {
        this.type = i;
        this.payload = str;
    }

    /**
     * Joins the simple class names in list order with " | ", e.g. components of classes A and B
     * give "A | B"; an empty list gives an empty string.
     */
    public static String describe(StateHolder3 stateHolder3) {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((List) stateHolder3.payload).iterator();
        while (it.hasNext()) {
            arrayList.add(((Component) it.next()).getClass().getSimpleName());
        }
        StringBuilder sb = new StringBuilder();
        Iterator it2 = arrayList.iterator();
        if (it2.hasNext()) {
            while (true) {
                sb.append((CharSequence) it2.next());
                if (!it2.hasNext()) {
                    break;
                }
                sb.append((CharSequence) " | ");
            }
        }
        return sb.toString();
    }

    public boolean containsType(Class<?> cls) {
        Iterator it = ((List) this.payload).iterator();
        while (it.hasNext()) {
            // isAssignableFrom also matches subclasses, unlike the exact class test in findByType.
            if (cls.isAssignableFrom(((Component) it.next()).getClass())) {
                return true;
            }
        }
        return false;
    }

    public Component findByType(Class<?> cls) {
        Iterator it = ((List) this.payload).iterator();
        while (it.hasNext()) {
            Component component = (Component) it.next();
            // Exact class match; the first such component is returned, or null when none matches.
            if (component.getClass() == cls) {
                return component;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        int i = this.type;
        Serializable serializable = this.payload;
        switch (i) {
            case 0:
                return (String) serializable;
            case 1:
                // Type 1 passes the string to StringBuilders.finish between a '<' builder and '>'.
                return StringBuilders.finish(new StringBuilder("<"), (String) serializable, '>');
            default:
                return super.toString();
        }
    }

    public StateHolder3(List<Component> list) {
        this.type = 2;
        // Copied, so later changes to the caller's list do not reach this holder.
        this.payload = new ArrayList(list);
    }
}
