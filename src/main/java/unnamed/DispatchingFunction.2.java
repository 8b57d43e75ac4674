package unnamed;

/**
 * One function object whose behaviour depends on kind.
 */
public final class DispatchingFunction implements Function1 {
    // Selects which of the bundled behaviours invoke() runs
    public final int kind;
    public final Object target;

    public DispatchingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ExpertDetailFragment fragment = (ExpertDetailFragment) this.target;
                // Expects the slots to hold String, String, Integer in that order.
                Object[] objArr = (Object[]) obj;
                Object obj2 = objArr[0];
                // getClass() throws on a null slot before the cast is attempted.
                obj2.getClass();
                String str = (String) obj2;
                Object obj3 = objArr[1];
                obj3.getClass();
                String str2 = (String) obj3;
                Object obj4 = objArr[2];
                obj4.getClass();
                int intValue = ((Integer) obj4).intValue();
                CommunityFeedAdapter controller = fragment.wbController;
                // Nothing happens when there is no controller.
                if (controller != null) {
                    controller.removeReply(intValue, str, str2);
                }
                return Unit.INSTANCE;
            }
            default: {
                ValueHolder holder = (ValueHolder) this.target;
                // Rounded pixel value packed into the upper 32 bits
                long packed = (long) ((Density) obj).roundToPx(((DpValue) holder.getValue()).value) << 32;
                return new PackedOffset(packed);
            }
        }
    }
}
