/*
 * Runnable that copies a primary and a secondary offset into an OffsetTarget, then calls
 * onOffsetChanged once if either value differed.
 */
package unnamed;

public final class OffsetUpdater implements Runnable {
    public final int primaryOffset;
    public final int secondaryOffset;
    public final OffsetTarget target;

    public OffsetUpdater(OffsetTarget target, int primaryOffset, int secondaryOffset) {
        this.target = target;
        this.primaryOffset = primaryOffset;
        this.secondaryOffset = secondaryOffset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OffsetTarget target = this.target;
        int i = target.primaryOffset;
        int i2 = this.primaryOffset;
        // Example: target (0, 5) with updater (0, 7) changes only the secondary value, so z stays
        // true and the callback fires. An updater of (0, 5) sets nothing and skips it.
        boolean z = true;
        boolean z2 = false;
        if (i != i2) {
            target.primaryOffset = i2;
            z2 = true;
        }
        int i3 = target.secondaryOffset;
        int i4 = this.secondaryOffset;
        if (i3 != i4) {
            target.secondaryOffset = i4;
        } else {
            // When the secondary value is unchanged, z keeps whether the primary value changed.
            z = z2;
        }
        if (z) {
            target.onOffsetChanged();
        }
    }
}
