/*
 * Handles one page of question search results for SearchQuestionViewModel once the request version
 * checks out. A failed or empty page posts a copy of the current list with Boolean.TRUE to
 * nextPageData. Otherwise new items are appended, and the copied list goes to firstPageData.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.entity.QuestionListEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListPageConsumer implements Consumer<Object> {
    public final SearchQuestionViewModel viewModel;
    public final int requestVersion;
    public final int page;

    public ListPageConsumer(SearchQuestionViewModel viewModel, int requestVersion, int page) {
        this.viewModel = viewModel;
        this.requestVersion = requestVersion;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        // The cast requires every emitted value to be a QuestionListEntity.
        QuestionListEntity response = (QuestionListEntity) obj;
        SearchQuestionViewModel listModel = this.viewModel;
        MutableLiveData<Object[]> event = listModel.nextPageData;
        ArrayList items = listModel.items;
        // A newer request has started; this response is stale
        if (this.requestVersion != listModel.requestVersion) {
            return;
        }
        if (!response.isSuccess()) {
            if (!TextUtils.isEmpty(response.msg)) {
                listModel.messageData.postValue(response.msg);
            }
            // Posts a copy, so observers never see later appends to the shared items list.
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
        List<BaseQuestionEntity> list = response.getData();
        if (list == null || list.isEmpty()) {
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
        // The page number is recorded before deduplication, so it advances even when every item
        // was already present.
        listModel.page = this.page;
        ArrayList arrayList = new ArrayList();
        for (BaseQuestionEntity item : list) {
            // Skips items with a null id, and those for which itemIds.add returns false.
            if (item.getQuestionId() != null && listModel.itemIds.add(item.getQuestionId())) {
                items.add(item);
                arrayList.add(item);
            }
        }
        if (!arrayList.isEmpty()) {
            listModel.firstPageData.postValue(new ArrayList<>(items));
            return;
        } else {
            // Every entry was filtered out, so this is handled like an empty page.
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
    }
}
