/*
 * Runs a render step as a two-argument callback. The first argument must be a UiComposer and the
 * second a non-null Integer, or the casts and the getClass check throw. It passes the stored index
 * and value, with ChangeFlags.update(1) as the flags, to RenderHelper.render and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class CaptureRequestAction implements TwoArgFunction {
    public final int index;
    public final long value;

    public CaptureRequestAction(int index, int i, long value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        int flags = ChangeFlags.update(1);
        RenderHelper.render(this.index, this.value, composer, flags);
        return UnitValue.INSTANCE;
    }
}
