/*
 * Passes each VisibilityEvent's target, with false, to fm.r, but only while fm.J() returns true;
 * otherwise the event is dropped.
 */
package unnamed;

public final class FragmentVisibilityConsumer implements Consumer3 {
    public final androidx.fragment.app.m fm;

    public FragmentVisibilityConsumer(androidx.fragment.app.m fm) {
        this.fm = fm;
    }

    @Override
    public final void accept(Object obj) {
        VisibilityEvent event = (VisibilityEvent) obj;
        androidx.fragment.app.m fm = this.fm;
        if (fm.J()) {
            fm.r(event.target, false);
        }
    }
}
