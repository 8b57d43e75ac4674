package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of a list, dropped when a newer first-page request has been sent since. A
 * question search replaces its results, or shows the empty view when nothing was found; a video
 * list keeps the page and posts it.
 */
public final class FirstPageSuccess implements io.reactivex.functions.Consumer<Object> {
    public final Object viewModel;
    public final int version;

    public FirstPageSuccess(Object viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Object result) {
        if (viewModel instanceof SearchQuestionViewModel) {
            SearchQuestionViewModel model = (SearchQuestionViewModel) viewModel;
            if (version != model.requestVersion) {
                return;
            }
            model.items.clear();
            model.itemIds.clear();
            model.addItems(((QuestionListEntity) result).getData());
            if (model.items.isEmpty()) {
                model.stateData.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2});
            }
            model.firstPageData.postValue(new ArrayList<>(model.items));
            return;
        }
        BaseListViewModel model = (BaseListViewModel) viewModel;
        if (version != model.selectedIndex) {
            return;
        }
        VideoCourseResponse response = (VideoCourseResponse) result;
        List<VideoCourse> list = response.getCourses();
        model.items.clear();
        if (list != null) {
            model.items.addAll(list);
        }
        if (!response.isSuccess() && response.msg != null) {
            model.errorLiveData.postValue(response.msg);
        }
        model.resultsLiveData.postValue(new ArrayList<VideoCourse>(model.items));
    }
}
