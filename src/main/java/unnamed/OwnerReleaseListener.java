/*
 * On onRelease, calls release(true) on the OwnerTracker.Owner captured at construction.
 */
package unnamed;

public final class OwnerReleaseListener extends OwnerTracker.Listener {
    public final OwnerTracker.Owner owner;

    public OwnerReleaseListener(OwnerTracker.Owner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        owner.release(true);
    }
}
