/*
 * A Function2 that asks OwnExpertFensFragment to draw its empty state with the given Composer,
 * passing ChangedFlags.update(1); the second argument only has to be an Integer.
 */
package unnamed;

public final class ResultFunction implements Function2 {
    public final OwnExpertFensFragment holder;

    public ResultFunction(OwnExpertFensFragment ownExpertFensFragment, int i) {
        this.holder = ownExpertFensFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        this.holder.showEmptyState(ChangedFlags.update(1), composer);
        return Unit.INSTANCE;
    }
}
