/*
 * Forwards each lifecycle event, together with the handler and activity fixed at construction, to
 * a static method on ComponentActivity, so one instance serves exactly one activity and handler
 * pair.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class ActivityStateObserver implements LifecycleEventObserver {
    public final ActivityStateHandler handler;
    public final ComponentActivity activity;

    public ActivityStateObserver(ComponentActivity componentActivity, ActivityStateHandler stateHandler) {
        this.handler = stateHandler;
        this.activity = componentActivity;
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ActivityStateHandler stateHandler = this.handler;
        ComponentActivity componentActivity = this.activity;
        // The stored handler and activity go first and the owner and event after, matching the
        // order of that static method's parameters.
        ComponentActivity.D(stateHandler, componentActivity, lifecycleOwner, event);
    }
}
