/*
 * Untyped store whose field is used either as an ArrayList that collects spread values or as a
 * HashMap from views to named float arrays, depending on the method called. The no-argument
 * constructor sets up the list, and the int constructor assigns nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public final class ValueStore {
    public Object store;

    public ValueStore() {
        store = new ArrayList<>(2);
    }

    /**
     * Appends the elements of an array, Collection, Iterable or Iterator to the list, checked in
     * that order so a Collection takes the addAll path before the Iterable one. Null adds nothing,
     * and any other type throws UnsupportedOperationException.
     */
    public void spreadInto(Object obj) {
        ArrayList list = (ArrayList) this.store;
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                // Growing once up front avoids repeated resizing for large arrays; an empty array
                // leaves the list untouched.
                list.ensureCapacity(list.size() + objArr.length);
                Collections.addAll(list, objArr);
                return;
            }
            return;
        }
        if (obj instanceof Collection) {
            list.addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                list.add(it.next());
            }
            return;
        }
        if (!(obj instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread ".concat(String.valueOf(obj.getClass())));
        }
        Iterator it2 = (Iterator) obj;
        while (it2.hasNext()) {
            list.add(it2.next());
        }
    }

    /**
     * Returns the first float stored under the name for that view, or NaN when the view, the name
     * or any value is absent, e.g. {view: {"alpha": [0.5, 1]}} gives 0.5.
     */
    public float getFloatProperty(View view, String str) {
        HashMap map = (HashMap) this.store;
        if (map.containsKey(view)) {
            HashMap map2 = (HashMap) map.get(view);
            if (map2 != null && map2.containsKey(str)) {
                float[] fArr = (float[]) map2.get(str);
                if (fArr != null && fArr.length > 0) {
                    return fArr[0];
                }
            }
        }
        return Float.NaN;
    }

    public ValueStore(int i) {}
}
