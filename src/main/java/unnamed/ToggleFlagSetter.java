/*
 * Copies a Boolean into target.enabled; when no target is set, only the unboxing happens.
 */
package unnamed;

public final class ToggleFlagSetter implements Function1 {
    public ToggleState target;

    @Override
    public final Object invoke(Object o) {
        // A null argument throws NullPointerException here, even when target is null.
        boolean booleanValue = (Boolean) o;
        ToggleState target = this.target;
        if (target != null) {
            target.enabled = booleanValue;
        }
        return Unit.INSTANCE;
    }
}
