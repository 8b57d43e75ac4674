/*
 * Singleton holding one StateValue of UiState that starts at EMPTY_STATE, built as UiState(true,
 * null, null). Its nested adapter forwards each value to a Consumer2. Errors go to rr4.c with a
 * tag and message instead of reaching the consumer.
 */
package unnamed;

public final class StateHolder5 {

    public static final UiState EMPTY_STATE = new UiState(true, null, null);

    public static final StateHolder5 INSTANCE = new StateHolder5();

    public final StateValue<UiState> state = new StateValue<>(StateHolder5.EMPTY_STATE);

    public static final class ObserverToConsumerAdapter<T> implements zg5.a<T> {

        public final Consumer2<T> consumer;

        public ObserverToConsumerAdapter(Consumer2<T> consumer) {
            this.consumer = consumer;
        }

        @Override
        public final void a(T value) {
            consumer.accept(value);
        }

        @Override
        public final void onError(Throwable error) {
            rr4.c("ObserverToConsumerAdapter", "Unexpected error in Observable", error);
        }
    }
}
