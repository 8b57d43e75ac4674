package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Dispatches on kind: 1 handles a report response for a BaseViewModel2 owner, and every other
 * value handles an ExpertProfile list response for a ListenerListViewModel owner.
 */
public final class ResultConsumer2 implements Consumer {

    public final int kind;
    public final Object target;

    public ResultConsumer2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            case 1:
                BaseViewModel2 baseViewModel2 = (BaseViewModel2) owner;
                SoapReportResponse soapReportResponse = (SoapReportResponse) result;
                // Only completion is signalled; the response content is not read.
                baseViewModel2.completionLiveData.postValue(null);
                return;
            default:
                ListenerListViewModel listenerListViewModel = (ListenerListViewModel) owner;
                ExpertProfile expertProfile = (ExpertProfile) result;
                HashSet hashSet = listenerListViewModel.userIds;
                androidx.lifecycle.n listLiveData = listenerListViewModel.listLiveData;
                ArrayList arrayList = listenerListViewModel.items;
                if (expertProfile.isSuccess()) {
                    List<ExpertProfile> data = expertProfile.getData();
                    // A successful response with null or empty data counts as an empty result, not
                    // an error.
                    if (data != null && !data.isEmpty()) {
                        arrayList.clear();
                        arrayList.addAll(data);
                        // userIds is rebuilt from scratch so it always mirrors items; entries with
                        // a null user id are left out of the set but stay in the list.
                        hashSet.clear();
                        int size = arrayList.size();
                        for (int index = 0; index < size; index++) {
                            ExpertProfile item = (ExpertProfile) arrayList.get(index);
                            if (item.getUserId() != null) {
                                hashSet.add(item.getUserId());
                            }
                        }
                        // A copy is posted so observers never hold the list this model keeps
                        // mutating.
                        listLiveData.postValue(new ArrayList(arrayList));
                        return;
                    }
                    arrayList.clear();
                    hashSet.clear();
                    // The empty-state icon and texts depend on whether the list is the full
                    // listing or a search.
                    if ("all".equals(listenerListViewModel.type)) {
                        listenerListViewModel.emptyState.postValue(new int[]{R.mipmap.ic_no_data, R.string.listener_empty_tip_1, R.string.listener_empty_tip_2});
                    } else {
                        listenerListViewModel.emptyState.postValue(new int[]{R.mipmap.ic_search_empty, R.string.search_empty_tip_1, R.string.search_empty_tip_2});
                    }
                    listLiveData.postValue(new ArrayList());
                    return;
                }
                String message = expertProfile.msg;
                // On failure with items already shown, the old list is reposted with an error;
                // with nothing shown, the message goes to the empty-state channel instead.
                if (!arrayList.isEmpty()) {
                    listenerListViewModel.errorMessage.postValue(message);
                    listLiveData.postValue(new ArrayList(arrayList));
                    return;
                }
                listenerListViewModel.emptyMessage.postValue(message);
                return;
        }
    }
}
