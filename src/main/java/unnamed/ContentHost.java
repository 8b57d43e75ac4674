/*
 * Abstract base for a host that composes, pauses, recomposes, schedules, deletes and releases
 * content for hosted compositions. Its lifecycle hooks (startComposing, doneComposing, registering
 * and unregistering a composer, recordInspectionData) do nothing by default. getLocals returns the
 * shared ContentHostDefaults.EMPTY_LOCALS, and resolveContent returns null, so subclasses need not
 * override them. The abstract members cover initial and paused composition, invalidation,
 * scheduling, and flags telling which call, parameter and source info is collected.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.Set;

public abstract class ContentHost {
    public void doneComposing() {
    }

    public LocalValues getLocals() {
        return ContentHostDefaults.EMPTY_LOCALS;
    }

    public ContentState resolveContent(ContentReference reference) {
        // A null result means no state was resolved for the reference, so callers must check for
        // null.
        return null;
    }

    public void recordInspectionData(Set<InspectionData> set) {
    }

    public void registerComposer(ContentComposerImpl composer) {
    }

    public void startComposing() {
    }

    public void unregisterComposer(ContentComposerImpl composer) {
    }

    public abstract void composeInitial(HostedComposition composition, Function2<? super ContentComposer, ? super Integer, Unit> content);

    public abstract ScopeSet<PausedScope> composeInitialPaused(HostedComposition composition, PauseCondition pauseCondition, Function2<? super ContentComposer, ? super Integer, Unit> content);

    public abstract void deleteContent(ContentReference reference);

    public abstract boolean collectsCallInfo();

    public abstract boolean collectsParameterInfo();

    public abstract boolean collectsSourceInfo();

    public abstract long getHashKey();

    public abstract ObserverHolder getObserverHolder();

    public abstract EffectContext getEffectContext();

    public abstract boolean supportsPausing();

    public abstract void invalidate(HostedComposition composition);

    public abstract void releaseContent(ContentReference reference, ContentState state, NodeApplier<?> applier);

    public abstract ScopeSet<PausedScope> recomposePaused(HostedComposition composition, PauseCondition pauseCondition, ScopeSet<PausedScope> scopes);

    public abstract void reportPausedScope(PausedScope scope);

    public abstract void unregisterComposition(HostedComposition composition);

    public abstract CancelHandle schedule(ScheduledAction action);

    public abstract void addEntry(ContentEntry entry);
}
