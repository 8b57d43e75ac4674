package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * First page of a question search: replaces the results, or shows the empty view when nothing was
 * found. A reply to an older search is dropped.
 */
public final class FirstPageSuccess implements Consumer<Object> {
    public final SearchQuestionViewModel viewModel;
    public final int version;

    public FirstPageSuccess(SearchQuestionViewModel viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Object result) {
        if (version != viewModel.requestVersion) {
            return;
        }
        viewModel.items.clear();
        viewModel.itemIds.clear();
        viewModel.addItems(((QuestionListEntity) result).getData());
        if (viewModel.items.isEmpty()) {
            viewModel.stateData.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2});
        }
        viewModel.firstPageData.postValue(new ArrayList<>(viewModel.items));
    }
}
