/*
 * Adapts the owner's mapOffset into a one-argument function. The input LongValue is mapped with
 * the handler's scroll scope and source, and the result is wrapped in a new LongValue.
 */
package unnamed;

public final class OffsetTimeMapper implements OneArgFunction {
    public final ScrollHandler owner;

    public OffsetTimeMapper(ScrollHandler scrollHandler) {
        this.owner = scrollHandler;
    }

    @Override
    public final Object invoke(Object obj) {
            ScrollHandler handler = this.owner;
            return new LongValue(handler.mapOffset(handler.scrollScope, ((LongValue) obj).value, handler.scrollSource));
    }
}
