/*
 * Supplies the scroll state's range span, maximum minus minimum, as a float each time it is
 * invoked.
 */
package unnamed;

public final class ScrollRangeProvider implements Function0 {
    public final ScrollState state;

    public ScrollRangeProvider(ScrollState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return (float) (this.state.range.getMaximum() - this.state.range.getMinimum());
    }
}
