package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumer for one page of posts. It records the page number, prepares and appends the posts, and
 * posts a copy of the full list with a flag that is true when the page was empty or null.
 */
public final class PageLoadConsumer2 implements Consumer {
    public final ExpertListViewModel viewModel;
    public final int page;

    public PageLoadConsumer2(ExpertListViewModel expertListViewModel, int i) {
        this.viewModel = expertListViewModel;
        this.page = i;
    }

    @Override
    public final void accept(Object obj) {
        List<CommunityPost> list;
        PostListResponse postListResponse = (PostListResponse) obj;
        ExpertListViewModel expertListViewModel = this.viewModel;
        LiveEvent liveEvent = expertListViewModel.listEvent;
        ArrayList arrayList = expertListViewModel.items;
        // The page number is stored before the response is checked, so an empty page still
        // advances it.
        expertListViewModel.page = this.page;
        if (postListResponse != null) {
            list = postListResponse.getPosts();
        } else {
            list = null;
        }
        if (list != null && !list.isEmpty()) {
            for (CommunityPost communityPost : list) {
                communityPost.prepareDisplay();
            }
            arrayList.addAll(list);
            // A new ArrayList is posted so observers get a copy that later appends do not change.
            liveEvent.postValue(new Object[]{new ArrayList(arrayList), Boolean.FALSE});
            return;
        }
        // A null response, null list or empty list all mark the end of data.
        expertListViewModel.noMoreData = true;
        liveEvent.postValue(new Object[]{new ArrayList(arrayList), Boolean.TRUE});
    }
}
