/*
 * Function2 that takes a Composer and an Integer and calls the fragment's renderActionSheet with
 * that composer.
 */
package unnamed;

public final /* synthetic */ class PresetInvoker implements Function2 {
    public final /* synthetic */ ExpertArticleListFragment this$0;

    /**
     * The int argument is not stored.
     */
    public /* synthetic */ PresetInvoker(ExpertArticleListFragment expertArticleListFragment, int i) {
        this.this$0 = expertArticleListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int spreadBitPairs = lt3.h(1);
        this.this$0.renderActionSheet(spreadBitPairs, composer);
        return Unit.INSTANCE;
    }
}
