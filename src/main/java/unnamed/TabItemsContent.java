/*
 * Composable lambda that emits one tab for each string in tabs. A tab is selected when the pager's
 * current page equals its index. Each tab's click action is a remembered PageSelectAction, and its
 * label is a remembered TabLabelContent lambda. When nothing changed and skipping is allowed, the
 * group is skipped.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

public final class TabItemsContent implements Function2 {
    public final List tabs;
    public final Holder pagerState;
    public final ValueSourceBase scope;

    public TabItemsContent(List tabs, Holder state, ValueSourceBase scope) {
        this.tabs = tabs;
        this.pagerState = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer lc = (Composer) object;
        int intValue = (Integer) object2;
        if (lc.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            int index = 0;
            for (Object obj : this.tabs) {
                int next = index + 1;
                // Index goes negative only if the list has more than Integer.MAX_VALUE items and
                // the counter wraps, which throws an overflow error.
                if (index < 0) {
                    CollectionChecks.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj;
                Holder state = this.pagerState;
                // For example, if the current page is 2, only the third tab is selected.
                boolean selected = state.getCurrentPage() == index;
                boolean changed = lc.changed(index);
                Object action = lc.rememberedValue();
                // The action is rebuilt when the index changed or the slot still holds the EMPTY
                // sentinel of a first composition; otherwise the remembered action is reused.
                if (changed || action == Composer.Companion.EMPTY) {
                    action = new PageSelectAction(index, state, this.scope);
                    lc.updateRememberedValue(action);
                }
                TabComposables.tab(selected, (Supplier) action, null, false, ComposableLambdas2.rememberLambda(-999563070, new TabLabelContent(index, str, state), lc), 0L, 0L, lc, 24576);
                index = next;
            }
        } else {
            lc.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
