/*
 * Ties a holder's component callbacks to a view's window attachment. Attaching registers them with
 * the application context and detaching unregisters them. The holder's registered flag makes sure
 * each step runs once per state change.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ComponentCallbackRegistrar implements View.OnAttachStateChangeListener {
    public final ComponentCallbacksHolder holder;

    public ComponentCallbackRegistrar(ComponentCallbacksHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        Context context = view.getContext();
        ComponentCallbacksHolder holder = this.holder;
        // The flag stops a second registration when the view is attached again without a detach in
        // between.
        if (!holder.registered) {
            context.getApplicationContext().registerComponentCallbacks(holder.callbacks);
            holder.registered = true;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        Context context = view.getContext();
        ComponentCallbacksHolder holder = this.holder;
        if (holder.registered) {
            context.getApplicationContext().unregisterComponentCallbacks(holder.callbacks);
            holder.registered = false;
        }
    }
}
