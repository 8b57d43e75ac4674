/*
 * Implements vu0.a by creating a new eq0 from the arguments, passed through unchanged.
 */
package unnamed;

import android.content.Context;

public final class PlayerFactory implements vu0.a {
    @Override
    public final eq0 a(Context ctx, e30 control, ov0 consumer, long id) throws WrappedException2 {
        return new eq0(ctx, control, consumer, id);
    }
}
