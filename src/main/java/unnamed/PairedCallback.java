package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A supervision report's answer for ExpertCallRecordListActivity: posted with the expert id it was
 * asked under (its future-stage half, which nothing builds, is in UnreachedDispatchBranches).
 */
public final class PairedCallback implements Consumer<Object> {
    public final Object owner;
    public final Object payload;

    public PairedCallback(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void accept(Object obj) {
        CallRecordViewModel viewModel = (CallRecordViewModel) this.owner;
        String id = (String) this.payload;
        SupervisionReportResponse response = (SupervisionReportResponse) obj;
        viewModel.reportResultLiveData.postValue(new Object[]{id, response});
    }

}
