package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Type selects the owner: 0 merges cached and fetched records for MineViewModel, anything else
 * appends a page for ExpertOrderViewModel.
 */
public final class ListUpdateConsumer implements Consumer2 {
    public final int type;
    public final BaseViewModel4 owner;
    public final int flag;

    public ListUpdateConsumer(BaseViewModel4 owner, int flag, int type) {
        this.type = type;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        int flag = this.flag;
        BaseViewModel4 owner = this.owner;
        switch (type) {
            case 0: {
                MineViewModel mineViewModel = (MineViewModel) owner;
                DataResponse dataResponse = (DataResponse) obj;
                ArrayList items = mineViewModel.items;
                List<CaseRecord> cached;
                // Flag 0 means a first load, so the cached list goes ahead of fetched data; other
                // flags skip the cache.
                if (flag == 0) {
                    cached = ExpertArticleStore.getInstance().getList();
                } else {
                    cached = null;
                }
                List<CaseRecord> data = dataResponse.data;
                if (cached != null && !cached.isEmpty()) {
                    items.addAll(cached);
                }
                if (data != null && !data.isEmpty()) {
                    items.addAll(data);
                }
                // An empty result posts null instead of an empty list; a copy is posted so
                // observers never share the mutable items list.
                if (items.isEmpty()) {
                    mineViewModel.itemsLiveData.postValue(null);
                } else {
                    mineViewModel.itemsLiveData.postValue(new ArrayList<>(items));
                }
                return;
            }
            default: {
                ExpertOrderViewModel expertOrderViewModel = (ExpertOrderViewModel) owner;
                QuestionItem questionItem = (QuestionItem) obj;
                LiveEvent<Boolean> liveEvent = expertOrderViewModel.loadResult;
                // A response whose flag no longer matches requestId is stale and reports false
                // without touching the items.
                if (flag != expertOrderViewModel.requestId) {
                    liveEvent.postValue(Boolean.FALSE);
                } else {
                    List<QuestionItem> list = questionItem.getItems();
                    if (list != null && !list.isEmpty()) {
                        expertOrderViewModel.items.addAll(list);
                        expertOrderViewModel.itemsLiveData.postValue(new ArrayList<>(expertOrderViewModel.items));
                    } else {
                        // An empty page steps page back so the same page number is requested
                        // again, and true signals the end of data.
                        expertOrderViewModel.page--;
                        liveEvent.postValue(Boolean.TRUE);
                    }
                }
                return;
            }
        }
    }
}
