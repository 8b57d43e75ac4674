/*
 * Loading this class subscribes a StateConsumer to StateHolder5's state, once per class load.
 */
package unnamed;

public final class ListenerBootstrap {
    public static volatile StateHolder3 current;

    static {
        StateHolder5 stateHolder5 = StateHolder5.INSTANCE;
        stateHolder5.state.addObserver(ObserverContexts.get(), new StateHolder5.ConsumerObserverAdapter<>(new StateConsumer()));
    }
}
