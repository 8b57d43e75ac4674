/*
 * Runnable that performs one of three actions on its target, chosen by type: 0 and 1 cast the
 * target to fixed types, and any other value casts it to TRTCAVCallImpl, so a target of the wrong
 * type makes run throw ClassCastException.
 */
package unnamed;

import com.tencent.liteav.model.TRTCAVCallImpl;

public final class ActionRunnable3 implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable3(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                androidx.fragment.app.h.i((androidx.fragment.app.h) obj);
                return;
            case 1:
                androidx.camera.core.c camera = (androidx.camera.core.c) obj;
                // Clearing w and taking v both happen under the lock held in u, and v is set to
                // null before f runs, so two runs cannot pass the same value to f.
                synchronized (camera.u) {
                    camera.w = null;
                    androidx.camera.core.d pending = camera.v;
                    if (pending != null) {
                        camera.v = null;
                        camera.f(pending);
                    }
                }
                return;
            default:
                TRTCAVCallImpl.a((TRTCAVCallImpl) obj);
                return;
        }
    }
}
