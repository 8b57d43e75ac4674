/*
 * Compose lambda that calls the fragment's ComposeIconCount again with the captured entry, index
 * and node, ignoring the incoming changed flags. Instead it derives fresh flags from the stored id
 * with its lowest bit forced on, through NeverEqualPolicy.spreadBitPairs.
 */
package unnamed;

public final class SectionContentLambda implements Function2 {
    public final ExpertShotVideoListFragment owner;
    public final String entry;
    public final String index;
    public final ComposeNode cache;
    public final int id;

    public SectionContentLambda(ExpertShotVideoListFragment expertShotVideoListFragment, String string, String string2, ComposeNode composeNode, int n) {
        this.owner = expertShotVideoListFragment;
        this.entry = string;
        this.index = string2;
        this.cache = composeNode;
        this.id = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int changed = NeverEqualPolicy.spreadBitPairs(this.id | 1);
        this.owner.ComposeIconCount(this.entry, this.index, this.cache, composer, changed);
        return Unit.INSTANCE;
    }
}
