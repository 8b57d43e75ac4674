/*
 * Modifier node that writes its fraction and enabled flag into an lq6 parent-data object. It
 * reuses the incoming value when that is an lq6 and otherwise starts from a new lq6(0).
 */
package unnamed;

public final class FillNode extends k35.c implements oq5 {
    public float fraction;
    public boolean enabled;

    @Override
    public final Object K(hz1 density, Object changedValue) {
        Object changedValue1 = changedValue instanceof lq6 ? (lq6) changedValue : null;
        if (changedValue1 == null) {
            changedValue1 = new lq6(0);
        }
        lq6 parentData = (lq6) changedValue1;
        parentData.a = this.fraction;
        parentData.b = enabled;
        return parentData;
    }
}
