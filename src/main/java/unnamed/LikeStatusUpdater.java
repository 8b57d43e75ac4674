/*
 * Given a post id, marks the matching community post in the home feed with setIsGuanzhu(1) and
 * refreshes its row.
 */
package unnamed;

public final class LikeStatusUpdater implements UnaryFunction {
    public final HomeFragment fragment;

    public LikeStatusUpdater(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int findPositionById;
        HomeFragment homeFragment = this.fragment;
        CommunityFeedAdapter communityFeedAdapter = homeFragment.listAdapter;
        // Nothing changes when the fragment has no adapter yet, when the id is not found (negative
        // position), or when the item there is not a CommunityPost.
        if (communityFeedAdapter != null) {
            findPositionById = homeFragment.findPositionById(communityFeedAdapter, (Integer) obj);
            if (findPositionById >= 0) {
                Object obj2 = communityFeedAdapter.data.get(findPositionById);
                if (!(obj2 instanceof CommunityPost)) {
                    obj2 = null;
                }
                CommunityPost communityPost = (CommunityPost) obj2;
                if (communityPost == null) {
                    return UnitResult.INSTANCE;
                }
                communityPost.setIsGuanzhu(1);
                // Adapter positions count the header, so with a header layout, data index 3 is
                // refreshed as row 4.
                communityFeedAdapter.notifyItemChanged(findPositionById + (communityFeedAdapter.hasHeaderLayout() ? 1 : 0));
            }
        }
        return UnitResult.INSTANCE;
    }
}
