/*
 * Task handle layered on an upstream handle, or on the shared root when there is no upstream. Its
 * enter and exit handlers are its own, merged with those found upstream. Level, id, id set,
 * changed set, read-only state, outcome, activation and modification records are all passed to the
 * resolved upstream. Taking a scope or nested handle merges the caller's handlers with these. When
 * it does not own dispatch, the nested work is wrapped around the upstream result; otherwise it is
 * handed to the upstream whole.
 */
package unnamed;

public final class StateChain extends TaskHandle {
    public final TaskHandle upstream;
    /**
     * When true, disposing this handle also disposes its upstream.
     */
    public final boolean propagatesCancel;
    public Function1<Object, Unit> onEnterHandler;
    /**
     * Decides whether merged enter handlers go to the upstream or are wrapped around the
     * upstream's result.
     */
    public final boolean ownsDispatch;
    public Function1<Object, Unit> onExitHandler;
    public final long creationId;


    public StateChain(TaskHandle upstream, Function1<Object, Unit> enterHandler,
               Function1<Object, Unit> exitHandler, boolean ownsDispatch, boolean propagatesCancel) {
        // The base is built with id 0 and an empty id set; getId and getIdSet read the upstream's
        // values instead.
        super(0L, IdSet.EMPTY,
                resolveEnter(upstream, enterHandler, ownsDispatch),
                resolveExit(upstream, exitHandler));
        this.upstream = upstream;
        this.ownsDispatch = ownsDispatch;
        this.propagatesCancel = propagatesCancel;
        this.onEnterHandler = enter;
        this.onExitHandler = exit;
        this.creationId = Log2.nextId();
    }

    // falls back to the root handler when there is no upstream or it has none
    private static Function1<Object, Unit> resolveEnter(
            TaskHandle upstream, Function1<Object, Unit> own, boolean ownsDispatch) {
        Function1<Object, Unit> up = upstream != null
                ? upstream.enterObserver()
                : null;
        // An upstream with no enter observer is treated like no upstream, so the root's handler is
        // merged in.
        if (up == null) {
            up = StateOps.root.enter;
        }
        // Merges this handle's own handler with the upstream one, using the dispatch flag.
        return StateOps.mergeEnter(own, up, ownsDispatch);
    }

    private static Function1<Object, Unit> resolveExit(
            TaskHandle upstream, Function1<Object, Unit> own) {
        Function1<Object, Unit> up = upstream != null
                ? upstream.exitObserver()
                : null;
        if (up == null) {
            up = StateOps.root.exit;
        }
        // Exit handlers follow the same fallback to the root as enter handlers.
        return StateOps.mergeExit(own, up);
    }

    public final TaskHandle resolveUpstream() {
        // The root stands in for a missing upstream, so every delegating method has a target.
        return upstream != null ? upstream : StateOps.root;
    }

    @Override
    public Function1<Object, Unit> getEnter() {
        return onEnterHandler;
    }

    @Override
    public Function1<Object, Unit> exitObserver() {
        return onExitHandler;
    }

    @Override
    public int getLevel() {
        return resolveUpstream().getLevel();
    }

    @Override
    public Scope takeScope(Function1<Object, Unit> onEnter) {
        // The caller's handler is merged with this handle's enter handler before the branch.
        var enter = StateOps.mergeEnter(onEnter, onEnterHandler, true);
        if (!ownsDispatch) {
            // Without dispatch ownership the upstream scope is taken with no handler, and the
            // merged handler is wrapped around it here.
            var upstreamScope = resolveUpstream().takeScope(null);
            return StateOps.wrapScope(upstreamScope, enter, true);
        } else {
            return resolveUpstream().takeScope(enter);
        }
    }

    @Override
    public TaskHandle takeNested(Function1<Object, Unit> onEnter, Function1<Object, Unit> onExit) {

        var enter = StateOps.mergeEnter(onEnter, onEnterHandler, true);
        // Exit handlers are merged the same way and reach the upstream in both branches.
        var exit = StateOps.mergeExit(onExit, onExitHandler);
        if (!ownsDispatch) {
            var upstreamResult = resolveUpstream().takeNested(null, exit);
            // The new layer does not own dispatch and does propagate disposal, so disposing it
            // also disposes the upstream result made for it.
            return new StateChain(upstreamResult, enter, exit, false, true);
        } else {
            return resolveUpstream().takeNested(enter, exit);
        }
    }

    @Override
    public long getId() {
        return resolveUpstream().getId();
    }

    @Override
    public void recordModified(TriStateCombiner binding) {
        resolveUpstream().recordModified(binding);
    }

    @Override
    public void activate() {
        resolveUpstream().activate();
    }

    @Override
    public void setIdSet(IdSet value) {
        ImageLoadUtils.preventInstantiation();
        throw null;
    }

    @Override
    public void setId(long value) {
        ImageLoadUtils.preventInstantiation();
        throw null;
    }

    @Override
    public void close() {
        ImageLoadUtils.preventInstantiation();
        throw null;
    }

    @Override
    public void setChangedSet(OpenAddressingHashSet<TriStateCombiner> value) {
        ImageLoadUtils.preventInstantiation();
        throw null;
    }

    @Override
    public void release() {
        ImageLoadUtils.preventInstantiation();
        throw null;
    }

    @Override
    public void setLevel(int outcome) {
        resolveUpstream().setLevel(outcome);
    }

    @Override
    public IdSet getIdSet() {
        return resolveUpstream().getIdSet();
    }

    @Override
    public OpenAddressingHashSet<TriStateCombiner> getChangedSet() {
        return resolveUpstream().getChangedSet();
    }

    @Override
    public boolean isReadOnly() {
        return resolveUpstream().isReadOnly();
    }

    @Override
    public Outcome getOutcome() {
        return resolveUpstream().getOutcome();
    }

    @Override
    public void dispose() {
        this.disposed = true;
        // Disposal reaches upstream only with the flag set and a real upstream; the root is never
        // disposed from here.
        if (propagatesCancel && upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public Function1<Object, Unit> enterObserver() {
        return onEnterHandler;
    }


}
