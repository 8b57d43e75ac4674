/*
 * Predicate over map entries whose values are views. It returns whether the view's transition name
 * is among the captured names, as CollectionsKt2.contains decides.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.view.View;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class TransitionNameFilter extends LambdaBase implements Function1 {
    public final Collection<String> transitionNames;

    public TransitionNameFilter(Collection<String> collection) {
        super(1);
        this.transitionNames = collection;
    }

    @Override
    public final Object invoke(Object p0) {
        Map.Entry entry = (Map.Entry)p0;
        // getClass is called only to force a NullPointerException for a null entry before any
        // other work.
        entry.getClass();
        Iterable iterable = (Iterable)this.transitionNames;
        View view = (View)entry.getValue();
        WeakHashMap weakHashMap = ViewCompat.TAGS;
        return CollectionsKt2.contains(iterable, view.getTransitionName());
    }
}
