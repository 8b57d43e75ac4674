/*
 * Handles one page of orders. Having only a default branch, every type treats owner as an
 * ExpertOrderViewModel and obj as a QuestionItem. A flag that no longer matches requestId posts
 * false to loadResult. A non-empty page is appended and a copy of the full list is posted, while
 * an empty or null page steps page back and posts true.
 */
package unnamed;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends a page of orders for ExpertOrderViewModel (type 0, MineViewModel's merge of cached and
 * fetched records, which nothing builds, is in UnreachedDispatchBranches).
 */
public final class ListUpdateConsumer implements Consumer<Object> {
    public final int type;
    public final AndroidViewModel owner;
    public final int flag;

    public ListUpdateConsumer(AndroidViewModel owner, int flag, int type) {
        this.type = type;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        int flag = this.flag;
        AndroidViewModel owner = this.owner;
        switch (type) {
            default: {
                ExpertOrderViewModel expertOrderViewModel = (ExpertOrderViewModel) owner;
                QuestionItem questionItem = (QuestionItem) obj;
                LiveEvent<Boolean> liveEvent = expertOrderViewModel.loadResult;
                // flag is the request id captured at construction, so a response for an older
                // request is not appended.
                if (flag != expertOrderViewModel.requestId) {
                    liveEvent.postValue(Boolean.FALSE);
                } else {
                    List<QuestionItem> list = questionItem.getItems();
                    if (list != null && !list.isEmpty()) {
                        expertOrderViewModel.items.addAll(list);
                        // Posting a copy gives observers a list that later appends to items leave
                        // unchanged.
                        expertOrderViewModel.itemsLiveData.postValue(new ArrayList<>(expertOrderViewModel.items));
                    } else {
                        // Nothing came back for this page, so the page counter is stepped back by
                        // one.
                        expertOrderViewModel.page--;
                        liveEvent.postValue(Boolean.TRUE);
                    }
                }
                return;
            }
        }
    }
}
