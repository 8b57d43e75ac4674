/*
 * A composable callback that renders one article. It calls the fragment's renderArticle with the
 * stored item and callback.
 */
package unnamed;

public final class ItemBinderLambda implements Function2 {
    public final ExpertArticleListFragment owner;
    public final Supplier callback;
    public final CaseRecord item;

    public ItemBinderLambda(ExpertArticleListFragment expertArticleListFragment, CaseRecord entity, Supplier callback, int changed) {
        this.owner = expertArticleListFragment;
        this.item = entity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags passed on come from spreadBitPairs(1), not from the incoming changed value.
        // That value's only use is the cast and the getClass call.
        int i = NeverEqualPolicy.spreadBitPairs(1);
        ExpertArticleListFragment expertArticleListFragment = owner;
        CaseRecord caseRecord = item;
        expertArticleListFragment.renderArticle(caseRecord, callback, composer, i);
        return Unit.INSTANCE;
    }
}
