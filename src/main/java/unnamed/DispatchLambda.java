/*
 * One-argument callback whose kind, fixed at construction, selects the action taken on the stored
 * receiver. Kind 0 stores one of a choice option's two values in a value source, kind 1 declares a
 * lazy list of expert articles, kind 2 passes a loaded list to a HomeFragment, and any other kind
 * places a Placeable at the origin.
 */
package unnamed;

import java.util.List;

public final class DispatchLambda implements Function1 {
    public final int kind;
    public final Object receiver;

    public DispatchLambda(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                ValueSourceBase state = (ValueSourceBase) receiver;
                ChoiceModel.Option option = (ChoiceModel.Option) obj;
                // The option's useSecond flag picks which of its two values becomes the state's
                // new value.
                state.setValue(option.useSecond ? option.second : option.first);
                return Unit.INSTANCE;
            }
            case 1: {
                ExpertArticleListFragment fragment = (ExpertArticleListFragment) receiver;
                LazyListScope lazyColumn = (LazyListScope) obj;
                StateList<ExpertArticle> expertArticleList = fragment.articles;
                IndexedLambda keyFactory = new IndexedLambda(fragment, 1);
                // The item count is read once, while the key mapper, index probe and renderer all
                // read the same article list.
                int size = expertArticleList.size();
                ExpertArticleListFragment.ListItemMapper mapper = new ExpertArticleListFragment.ListItemMapper(keyFactory, expertArticleList);
                ExpertArticleListFragment.IndexProbe probe = new ExpertArticleListFragment.IndexProbe(expertArticleList);
                ExpertArticleListFragment.ListItemRenderer renderer = new ExpertArticleListFragment.ListItemRenderer(expertArticleList, fragment);
                lazyColumn.items(size, mapper, probe, new ComposableLambdaImpl(renderer, 802480018, true));
                return Unit.INSTANCE;
            }
            case 2:
                ((HomeFragment) receiver).onListLoaded((List) obj);
                return Unit.INSTANCE;
            default: {
                Placeable placeable = (Placeable) receiver;
                // The Placeable is placed at offset 0, 0 relative to the layout direction.
                Placeable.PlacementScope.placeRelativeRtl((Placeable.PlacementScope) obj, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
