/*
 * Two-way Function2 chosen by kind. Kind 0 is a composable body that draws the follow switch of an
 * OwnExpertFensFragment. Any other kind releases a ResolvedSegment and copies a LongValue into a
 * MutableLong.
 */
package unnamed;

public final class DualBranchFunction implements Function2 {

    public final Object target;    // type : OwnExpertFensFragment, MutableLong
    public final int kind;

    public DualBranchFunction(Object obj, int kind) {
        this.kind =  kind;
        target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object owner = target;

        switch (kind) {
            case 0:
                OwnExpertFensFragment expertFensFragment = (OwnExpertFensFragment) owner;
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();

                // The low bits of changed decide whether this body must run; otherwise the whole
                // group is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    expertFensFragment.showFollowSwitch(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                MutableLong mutableLong = (MutableLong) owner;
                ResolvedSegment resolvedSegment = (ResolvedSegment) obj;
                LongValue longValue = (LongValue) obj2;

                // The segment is released before the new value is stored.
                resolvedSegment.release();
                mutableLong.value = longValue.value;
                return Unit.INSTANCE;
        }
    }
}
