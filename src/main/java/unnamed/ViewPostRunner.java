/*
 * Runs a no-argument action on the view's handler thread, inline when already on it and posted
 * otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class ViewPostRunner extends LambdaBase implements OneArgFunction {
    public final OwnerView view;

    public ViewPostRunner(OwnerView ownerView) {
        super(1);
        this.view = ownerView;
    }

    @Override
    public final Object invoke(Object obj) {
        NoArgFunction action = (NoArgFunction) obj;
        View ownerView = this.view;
        Handler handler = ownerView.getHandler();
        // When the view has no handler the action is dropped. The exception is a thread without a
        // Looper: there null equals null, so the action runs inline.
        if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
            action.invoke();
        } else {
            Handler handler2 = ownerView.getHandler();
            if (handler2 != null) {
                handler2.post(new InvokeRunnable(action, 1));
            }
        }
        return NoResult.INSTANCE;
    }
}
