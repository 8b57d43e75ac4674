/*
 * Compose content lambda that emits one PillToggle per string in items and marks the one whose
 * index equals the state's selected index. It skips its body when the composer reports nothing to
 * do. It remembers one ViewPagerPageSelector per index, so a click handler is rebuilt only when
 * its index changes.
 */
package unnamed;

import java.util.List;

public final class ItemsListContent implements Function2 {
    public final List items;
    public final Holder state;
    public final ValueSourceBase callback;

    public ItemsListContent(List list, Holder holder, ValueSourceBase valueSourceBase) {
        this.items = list;
        this.state = holder;
        this.callback = valueSourceBase;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int changed = (Integer)object2;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            int n = 0;
            for (Object item : this.items) {
                int n2 = n + 1;
                // n goes negative only after the int counter wraps past Integer.MAX_VALUE items,
                // and that case is reported through CollectionChecks.indexOverflow.
                if (n < 0) {
                    CollectionChecks.indexOverflow();
                    throw null;
                }
                String title = (String)item;
                Holder state = this.state;
                boolean selected = state.getSelectedIndex() == n;
                boolean indexChanged = composer.changed(n);
                Object onSelect = composer.rememberedValue();
                // Composer.Companion.EMPTY marks a slot with nothing remembered yet, so the first
                // composition always creates the selector.
                if (indexChanged || onSelect == Composer.Companion.EMPTY) {
                    onSelect = new ViewPagerPageSelector(n, state, this.callback);
                    composer.updateRememberedValue(onSelect);
                }
                PillToggleKt.PillToggle(selected, (Supplier)onSelect, null, false, indexChange.composableLambda(2118212356, new TextStyleLambda(n, title, state), composer), 0L, 0L, composer, 24576);
                n = n2;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
