/*
 * Composable body, called through apply with a state holder and a Composer, that lays out item
 * content in a subcompose slot with optional prefetching. It remembers a PrefetchRequest and a
 * SubcomposeLayoutHolder across recompositions. When a PrefetchState is given, it resolves a
 * scheduler from the state's own, a default, or one cached on the host View. It then binds a
 * PrefetchStateEffect keyed on all four objects and appends a traversable prefetch element to the
 * modifier. A measure function is remembered and rebuilt when the request or item changes, then
 * passed with the modifier to ComposeSlotUtils.SlotBody.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import android.view.View;

public final class PrefetchingContent implements Function3 {
    public final PrefetchState $prefetchConfig;
    public final ComposeNode $modifier;
    public final PrefetchCallback $item;
    public final ValueSourceBase $dataSource;

    public PrefetchingContent(PrefetchState prefetchState, ComposeNode modifier, PrefetchCallback item, ValueSourceBase valueSourceBase) {
        $prefetchConfig = prefetchState;
        $modifier = modifier;
        $item = item;
        $dataSource = valueSourceBase;
    }


    @Override
    public final Object apply(Object holder, Object composerArg, Object changed) {
        StateHolder stateHolder = (StateHolder) holder;
        Composer composer = (Composer) composerArg;
        // EMPTY means this slot has no stored value yet, so the object is built once and stored.
        // The rememberedValue calls are matched to slots by position, so their order must stay the
        // same on every composition.
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion.Empty empty = Composer.Companion.EMPTY;
        if (rememberedValue == empty) {
            // The request is built from the state holder of the first composition only; later
            // holders do not replace it.
            rememberedValue = new PrefetchRequest(stateHolder, new DataSourceFunction($dataSource, 1));
            composer.updateRememberedValue(rememberedValue);
        }
        PrefetchRequest prefetchRequest = (PrefetchRequest) rememberedValue;
        Object rememberedValue2 = composer.rememberedValue();
        if (rememberedValue2 == empty) {
            rememberedValue2 = new SubcomposeLayoutHolder(new RequestStateHolder(prefetchRequest));
            composer.updateRememberedValue(rememberedValue2);
        }
        SubcomposeLayoutHolder subcomposeLayoutHolder = (SubcomposeLayoutHolder) rememberedValue2;
        PrefetchState prefetchState = $prefetchConfig;
        if (prefetchState != null) {
            // Each branch opens a group with its own key so the composer can tell which branch ran
            // last time.
            composer.startReplaceableGroup(1743490539);
            PrefetchScheduler scheduler = prefetchState.scheduler;
            if (scheduler == null) {
                composer.startReplaceableGroup(887527095);
                // Scheduler choice order: the state's own scheduler, then
                // DefaultPrefetchScheduler.value, then one kept on the host View.
                scheduler = DefaultPrefetchScheduler.value;
                if (scheduler != null) {
                    composer.startReplaceableGroup(1345554384);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(1345603457);
                    View view = (View) composer.consume(ContextKeys.VIEW);
                    // The view-based scheduler is looked up again only on first composition or
                    // when the View instance changes.
                    boolean z = composer.changedInstance(view);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (z || rememberedValue3 == empty) {
                        // Reuse the scheduler stored on the view, or create and store one.
                        Object tag = view.getTag(com.peltavan.android.full.user.R.id.compose_prefetch_scheduler);
                        if (tag instanceof PrefetchScheduler) {
                            rememberedValue3 = (PrefetchScheduler) tag;
                        } else {
                            rememberedValue3 = null;
                        }
                        if (rememberedValue3 == null) {
                            rememberedValue3 = new ViewPrefetchScheduler(view);
                            // Storing it in the view tag lets later lookups on the same View reuse
                            // one scheduler.
                            view.setTag(com.peltavan.android.full.user.R.id.compose_prefetch_scheduler, rememberedValue3);
                        }
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    scheduler = (PrefetchScheduler) rememberedValue3;
                    composer.endReplaceableGroup();
                }
            } else {
                composer.startReplaceableGroup(887526010);
            }
            composer.endReplaceableGroup();
            Object[] objArr2 = {prefetchState, prefetchRequest, subcomposeLayoutHolder, scheduler};
            // Uses the non-short-circuit | so every changed call runs and records its key in the
            // composer, even after an earlier one returned true.
            boolean changedInstance = composer.changedInstance(prefetchState) | composer.changed(prefetchRequest) | composer.changed(subcomposeLayoutHolder) | composer.changed(scheduler);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance || rememberedValue4 == empty) {
                // The effect is rebuilt whenever any of its four keys changed, with prefetchState
                // compared by instance.
                rememberedValue4 = new PrefetchStateEffect(prefetchState, prefetchRequest, subcomposeLayoutHolder, scheduler);
                composer.updateRememberedValue(rememberedValue4);
            }
            ComposeDefaults.bind(objArr2, (Function1) rememberedValue4, composer);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1744076749);
            composer.endReplaceableGroup();
        }
        ComposeNode modifier = this.$modifier;
        if (prefetchState != null) {
            // Keeps the original modifier if then returns null.
            ComposeNode combined = modifier.then(new TraversablePrefetchStateElement(prefetchState));
            if (combined != null) {
                modifier = combined;
            }
        }
        // Again uses | so both instance checks always run and record their values.
        boolean z3 = composer.changedInstance(prefetchRequest) | composer.changedInstance(this.$item);
        Object rememberedValue5 = composer.rememberedValue();
        if (z3 || rememberedValue5 == empty) {
            rememberedValue5 = new ContentMeasureFunction(0, prefetchRequest, this.$item);
            composer.updateRememberedValue(rememberedValue5);
        }

        ComposeSlotUtils.SlotBody(subcomposeLayoutHolder, modifier, (Function2) rememberedValue5, composer, 8);
        return Unit.INSTANCE;
    }
}
