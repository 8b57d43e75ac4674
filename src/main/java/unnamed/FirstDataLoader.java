/*
 * An event consumer that calls getFirstData on its ListenerListFragment when an AppEvent of type
 * MainActivity.REFRESH_EVENT arrives and ignores every other type.
 */
package unnamed;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;

public final class FirstDataLoader implements Consumer3 {
    public final ListenerListFragment presenter;

    public FirstDataLoader(ListenerListFragment listenerListFragment) {
        this.presenter = listenerListFragment;
    }

    @Override
    public final void accept(Object obj) {
        AppEvent event = (AppEvent) obj;
        // A null event throws NullPointerException here instead of being ignored.
        event.getClass();
        if (event.type == MainActivity.REFRESH_EVENT) {
            this.presenter.getFirstData();
        }
    }
}
