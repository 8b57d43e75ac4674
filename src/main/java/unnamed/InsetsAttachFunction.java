/*
 * A callback that attaches a view to a shared ok8 state. It counts attachments in state.t,
 * registers the listener state.u on the view only for the first, and returns an nk8 pairing the
 * state with the view.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class InsetsAttachFunction implements oc3 {
    public final ok8 viewState;
    public final View view;

    public InsetsAttachFunction(ok8 viewState, View view) {
        this.viewState = viewState;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        j52 awakenNodeAnchor = (j52) obj;
        ok8 state = this.viewState;
        j04 listener = state.u;
        int count = state.t;
        View v = view;
        // Only the first attachment registers the listener on the view.
        if (count == 0) {
            WeakHashMap<View, if8> weakHashMap = td8.a;
            td8.d.c(v, listener);
            // A view not yet in a window gets no insets request here.
            if (v.isAttachedToWindow()) {
                v.requestApplyInsets();
            }
            v.addOnAttachStateChangeListener(listener);
            td8.q(v, listener);
        }
        // After the first call t is 1, so later calls skip registration.
        state.t = count + 1;
        return new nk8(state, v);
    }
}
