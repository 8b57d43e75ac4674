/*
 * Observer that casts each emitted value to Expert and does nothing else with it.
 */
package unnamed;

import androidx.lifecycle.Observer;


public final class OrderEventHandler
        implements Observer<Object> {
    @Override
    public final void onChanged(Object object) {
        Expert expert = (Expert)object;
    }
}
