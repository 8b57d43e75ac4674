/*
 * A shared collector whose emit ignores every value and returns Unit at once.
 */
package unnamed;

public final class NoOpCollector implements FlowEmitter<Object> {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
