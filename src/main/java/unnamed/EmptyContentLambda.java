package unnamed;

public final class EmptyContentLambda extends Lambda implements Function2 {
    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda(2);
    public EmptyContentLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        GroupComposer composer1 = (GroupComposer) composer;
        int flags = ((Number) changed).intValue();
        // Nothing to emit; skip the group when it does not need to run
        if (!composer1.shouldRun(flags & 1, (flags & 3) != 2)) {
            composer1.skipGroup();
        }
        return Unit.INSTANCE;
    }
}
