/*
 * Zero-argument lambda that calls onScreenStart on the captured screen and returns Unit.
 */
package unnamed;

public final class ScreenStartAction extends Lambda implements Supplier {
    public final FocusEventModifier screen;

    public ScreenStartAction(FocusEventModifier focusEventModifier) {
        super(0);
        this.screen = focusEventModifier;
    }

    @Override
    public final Object invoke() {
        this.screen.onScreenStart();
        return Unit.INSTANCE;
    }
}
