/*
 * Producer that, each time it is invoked, pulls a fresh value from valueSupplier, stores it in
 * target.element and returns Unit.
 */
package unnamed;

public final class ValueAssigner implements Producer {
    public final ValueRef target;
    public final Producer valueSupplier;

    public ValueAssigner(ValueRef target, Producer valueSupplier) {
        this.target = target;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public final Object invoke() {
        Object it = valueSupplier.invoke();
        target.element = it;
        return UnitValue.INSTANCE;

    }
}
