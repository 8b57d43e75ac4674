/*
 * Handles an expert search response from an RxJava stream. A response whose requestId differs from
 * the view model's pendingRequests is dropped. Otherwise the keyword is posted, then the experts
 * are appended or an empty-state resource triple is posted, and finally a copy of the accumulated
 * list goes to songsData.
 */
package unnamed;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class ExpertListConsumer implements Consumer<Object> {
    public ExpertListConsumer(SearchViewModel viewModel, int requestId, String category) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.category = category;
    }

    public final SearchViewModel viewModel;
    public final int requestId;
    public final String category;

    @Override
    public final void accept(Object obj) {
        ExpertResponse expertResponse = (ExpertResponse) obj;
        // Results of an outdated request are ignored.
        if (requestId != this.viewModel.pendingRequests) {
            return;
        }
        // A null keyword is posted as an empty string.
        this.viewModel.keywordData.postValue(expertResponse.getKeyword() != null ? expertResponse.getKeyword() : "");
        List<ExpertInfo> experts = expertResponse.getExperts();
        if (experts != null && !experts.isEmpty()) {
            // Experts are appended to expertList, not replacing earlier entries.
            this.viewModel.expertList.addAll(expertResponse.getExperts());
        } else if ("all".equals(this.category)) {
            this.viewModel.positionsData.postValue(new int[]{R.mipmap.ic_no_data, R.string.expert_empty_tip_1, R.string.expert_empty_tip_2});
        } else {
            this.viewModel.positionsData.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2});
        }
        // A fresh ArrayList is posted, so observers hold a snapshot that later appends do not
        // change; it is posted even when nothing was added.
        this.viewModel.songsData.postValue(new ArrayList(this.viewModel.expertList));
    }
}
