/*
 * Passes its argument, cast to StateValue, to the wrapped source's setValue and returns Unit; any
 * other argument type throws ClassCastException.
 */
package unnamed;

public final class StateValueSetter implements Function1 {
    public final ValueSourceBase valueSource;

    public StateValueSetter(ValueSourceBase valueSource) {
        this.valueSource = valueSource;
    }

    @Override
    public final Object invoke(Object obj) {
        this.valueSource.setValue((StateValue) obj);
        return Unit.INSTANCE;
    }
}
