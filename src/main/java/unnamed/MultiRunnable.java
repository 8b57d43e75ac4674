/*
 * Runnable whose kind chooses one of two jobs. Kind 0 delivers a capture result to a camera
 * session callback's listeners. Any other kind runs a payload runnable for a MaterialButton and
 * then requests its layout.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import java.util.HashSet;

public final class MultiRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiRunnable(int kind, Object target, Object payload) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch (this.kind) {
            case 0:
            {
                Camera2Control.SessionCallback callback = (Camera2Control.SessionCallback) target;
                TotalCaptureResult result = (TotalCaptureResult) payload;
                // Listeners to drop are collected first and removed after the loop, because
                // removing from the HashSet while iterating over it would throw
                // ConcurrentModificationException.
                HashSet toRemove = new HashSet<>();
                HashSet listeners = callback.resultListeners;
                for (Camera2Control.CaptureResultListener listener : (HashSet<Camera2Control.CaptureResultListener>) listeners) {
                    // listeners that report completion are dropped
                    if (listener.onCaptureResult(result)) {
                        toRemove.add(listener);
                    }
                }
                if (!toRemove.isEmpty()) {
                    listeners.removeAll(toRemove);
                }
                return;
            }
            default:
            {
                MaterialButton button = (MaterialButton) target;
                Runnable runnable = (Runnable) payload;
                int[] states = MaterialButton.N;
                // The payload runs before any layout work, so its changes are part of the layout
                // request that follows.
                runnable.run();
                LinearLayout.LayoutParams params = button.C;
                // When saved LinearLayout params are held, they are applied once and then
                // released, and z is reset. requestLayout runs in every case.
                if (params != null) {
                    button.setLayoutParams(params);
                    button.C = null;
                    button.z = -2.1474836E09F;
                }
                button.requestLayout();
                return;
            }
        }
    }
}
