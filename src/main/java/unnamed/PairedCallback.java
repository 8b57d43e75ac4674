package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One type serving two callbacks; owner and payload are cast differently depending on which method
 * is called, so each instance must be built for only one of them.
 */
public final class PairedCallback implements ValueConsumer, FutureFunction {
    public final Object owner;
    public final Object payload;

    public PairedCallback(Object obj, Object obj2) {
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public void accept(Object obj) {
        CallRecordViewModel viewModel = (CallRecordViewModel) this.owner;
        String id = (String) this.payload;
        SupervisionReportResponse response = (SupervisionReportResponse) obj;
        viewModel.refreshResult.postValue(new Object[]{id, response});
    }

    @Override
    public ListenableFuture apply(Object obj) {
        ScheduledPipeline.Stage stage = (ScheduledPipeline.Stage) this.owner;
        FutureAdapter.TaskHandle handle = (FutureAdapter.TaskHandle) this.payload;
        ScheduledExecutorService scheduler = stage.scheduler;
        // Wraps the handle in a listener with a 3000 ms timeout on the stage's scheduler.
        return FutureAdapter.futureOf(new TimeoutListener(handle, scheduler, 3000L));
    }
}
