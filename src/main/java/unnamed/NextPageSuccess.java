package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Next page of a question search: appends what is new and keeps the page number only when the
 * page brought something; an empty page ends the list.
 */
public final class NextPageSuccess implements Consumer<Object> {
    public final SearchQuestionViewModel viewModel;
    public final int version;
    public final int page;

    public NextPageSuccess(SearchQuestionViewModel viewModel, int version, int page) {
        this.viewModel = viewModel;
        this.version = version;
        this.page = page;
    }

    @Override
    public final void accept(Object result) {
        if (version != viewModel.requestVersion) {
            return;
        }
        int added = viewModel.addItems(((QuestionListEntity) result).getData());
        if (added > 0) {
            viewModel.page = page;
        } else {
            viewModel.messageData.postValue(viewModel.getApplication().getString(R.string.common_none_more_data));
        }
        viewModel.nextPageData.postValue(new Object[]{new ArrayList<>(viewModel.items), added == 0});
    }
}
