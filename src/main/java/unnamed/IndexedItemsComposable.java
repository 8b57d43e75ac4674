/*
 * Composes one tab per string in items, marking as selected the tab whose position equals the int
 * held by indexSource. For each tab it remembers a PageSwitchTask built from the index, holder and
 * stateSource, and passes it to TabItem.show as the click action along with a text lambda. When
 * the composer reports nothing to redo, the whole group is skipped.
 */
package unnamed;

import java.util.List;

public final class IndexedItemsComposable implements TwoArgFunction {
    public final List items;
    public final Holder indexSource;
    public final ValueSourceBase stateSource;

    public IndexedItemsComposable(List list, Holder holder, ValueSourceBase valueSourceBase) {
        this.items = list;
        this.indexSource = holder;
        this.stateSource = valueSourceBase;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composerArg, Object flagsArg) {
        UiComposer composer = (UiComposer) composerArg;
        int intValue = (Integer) flagsArg;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            int i = 0;
            for (Object item : this.items) {
                int next = i + 1;
                // i only turns negative after int overflow past the last index, which is reported
                // as an error.
                if (i < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                String label = (String) item;
                Holder holder = this.indexSource;
                boolean selected = holder.getIntValue() == i;
                boolean changed = composer.changed(i);
                Object rememberedValue = composer.rememberedValue();
                // A new task is made only when the index changed or nothing was remembered yet, so
                // recompositions reuse the old one.
                if (changed || rememberedValue == UiComposer.Companion.EMPTY) {
                    rememberedValue = new PageSwitchTask(i, holder, this.stateSource);
                    composer.updateRememberedValue(rememberedValue);
                }
                TabItem.show(selected, (NoArgFunction) rememberedValue, null, false, ComposableLambdas2.composableLambda(-1717509477, new StyledTextFunction(i, label, holder), composer), 0L, 0L, composer, 24576);
                i = next;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
