/*
 * Function1 that, given an i37 receiver, stores under SelectionHandles.handleInfoKey a t17 built
 * from the Cursor handle, the stored offset, the Middle anchor and true, then returns Unit.
 */
package unnamed;

public final class CursorPositionAction implements Function1 {
    public final long offset;

    public CursorPositionAction(long offset) {
        this.offset = offset;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        i37 receiver = (i37) obj;
        h37 key = SelectionHandles.handleInfoKey;
        s17 anchor = s17.Middle;
        sj3 handle = sj3.Cursor;
        long offset = this.offset;
        receiver.a(key, new t17(handle, offset, anchor, true));
        return Unit.a;
    }
}
