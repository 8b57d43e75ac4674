package unnamed;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles list or count results, chosen by kind.
 */
public final class ListResultConsumer2 implements Consumer {
    public final int requestId;
    public final int kind;
    public final BaseViewModel4 holder;

    public ListResultConsumer2(BaseViewModel4 ownerVm, int pageNum, int mode) {
        this.kind = mode;
        this.holder = ownerVm;
        this.requestId = pageNum;
    }

    @Override
    public final void accept(Object v) {
        int currentKind = this.kind;
        int pageNum = this.requestId;
        BaseViewModel4 owner = this.holder;

        switch (currentKind) {
            case 0:
                RecordViewModel vm = (RecordViewModel) owner;
                RecordListResponse ntResp = (RecordListResponse) v;
                LiveEvent liveEvent = vm.recordsLiveData;
                // Results whose page number no longer matches the view model are dropped.
                if (pageNum == vm.totalCount) {
                    List list = ntResp.getList();
                    // Copies the list so later changes to items don't reach posted values; an
                    // empty list posts null.
                    if (list != null && !list.isEmpty()) {
                        vm.items = new ArrayList<>(list);
                        liveEvent.postValue(new ArrayList<>(vm.items));
                    } else {
                        liveEvent.postValue(null);
                    }
                }
                break;
            default:
                RequestViewModel vm1 = (RequestViewModel) owner;
                vm1.countLive.postValue(pageNum);
                break;
        }
    }
}
