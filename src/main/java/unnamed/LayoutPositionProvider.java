/*
 * Supplier that yields bounds for a layout node. It prefers the value from the optional
 * boundsProvider; otherwise it builds a rectangle at offset zero, sized from the node's c_3.
 */
package unnamed;

public final class LayoutPositionProvider extends LambdaBase implements Supplier {
    public final androidx.compose.ui.node.o node;
    public final Supplier<Holder> boundsProvider;public LayoutPositionProvider(Supplier supplier, androidx.compose.ui.node.o node) {
        super(0);
        this.boundsProvider = supplier;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        Supplier<Holder> supplier = this.boundsProvider;
        Holder holder = supplier != null ? supplier.invoke() : null;
        if (holder != null) {
            return holder;
        }
        androidx.compose.ui.node.o coordinator = this.node;
        // When the i1().n check fails, no fallback rectangle is built and invoke returns null.
        if (!coordinator.i1().n) {
            coordinator = null;
        }
        if (coordinator != null) {
            return RectFactory.fromOffsetAndSize(0L, SizeConversions.toSize(coordinator.c_3));
        }
        return null;
    }
}
