package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one page response, tagged with the request version and page it was sent for.
 */
public final class ListPageConsumer implements Consumer2 {
    public final ListViewModel viewModel;
    public final int requestVersion;
    public final int page;

    public ListPageConsumer(ListViewModel viewModel, int requestVersion, int page) {
        this.viewModel = viewModel;
        this.requestVersion = requestVersion;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        DataListResponse response = (DataListResponse) obj;
        ListViewModel listModel = this.viewModel;
        LiveEvent event = listModel.loadEndEvent;
        ArrayList items = listModel.items;
        // A newer request has started; this response is stale
        if (this.requestVersion != listModel.requestVersion) {
            return;
        }
        if (!response.isSuccess()) {
            if (!TextUtils.isEmpty(response.msg)) {
                listModel.errorMessage.postValue(response.msg);
            }
            // Failures and empty pages both post a snapshot with TRUE, signalling the end of
            // loading.
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
        List<ActionTarget2> list = response.getData();
        if (list == null || list.isEmpty()) {
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
        // The page advances only when the response carried data.
        listModel.page = this.page;
        ArrayList arrayList = new ArrayList();
        for (ActionTarget2 item : list) {
            // Items with a null id, or an id loaded before, are skipped, so repeated pages add
            // nothing.
            if (item.getId() != null && listModel.loadedIds.add(item.getId())) {
                items.add(item);
                arrayList.add(item);
            }
        }
        if (!arrayList.isEmpty()) {
            // Snapshots are posted so observers never see later changes to items.
            listModel.itemsEvent.postValue(new ArrayList<>(items));
            return;
        } else {
            event.postValue(new Object[]{new ArrayList<>(items), Boolean.TRUE});
            return;
        }
    }
}
