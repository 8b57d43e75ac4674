package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;

/**
 * One adapter type for three unrelated callbacks; owner and payload must match the interface being
 * invoked, or the casts fail.
 */
public final class BoundActionHandler implements Consumer, FutureAdapter.Resolver, PopActionClickListener {
    public final Object owner;
    public final Object payload;

    public BoundActionHandler(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void accept(Object input) {
        ProfileUploadViewModel profileVm = (ProfileUploadViewModel) owner;
        Object value = payload;
        ApiResponse2 response = (ApiResponse2) input;
        // The payload string is posted before the retry, so observers see the new details first.
        profileVm.detailsLiveData.postValue((String) value);
        profileVm.retryRequest();
    }

    @Override
    public Object initializeCameraX(FutureAdapter.Completer completer) {
        CameraProviderHolder camera = (CameraProviderHolder) owner;
        ProviderContext options = (ProviderContext) payload;
        camera.getClass();
        // Setup is built while holding the camera lock, so concurrent initializations do not
        // interleave.
        synchronized (camera.lock) {
            ChainedFuture instanceFuture =
                    ChainedFuture.from(CameraDefaults.Provider.INSTANCE);
            ProviderSupplier supplier = new ProviderSupplier(options);
            ChainedFuture binder =
                    FutureUtils.transform(instanceFuture, new DelegatingCallback(supplier, 2), CameraExecutors.backgroundExecutor());
            ProviderCallback binderCallback = new ProviderCallback(completer, options);
            TaskExecutor cameraExecutor = CameraExecutors.backgroundExecutor();
            // The completer is resolved by ProviderCallback once the chained future finishes on
            // the background executor.
            binder.addListener(new FutureUtils.FutureListener<>(binder, binderCallback), cameraExecutor);
            UnitValue done = UnitValue.INSTANCE;
            // The returned string only tags the future for debugging; the result arrives through
            // the completer.
            return "ProcessCameraProvider-initializeCameraX";
        }
    }

    @Override
    public void onActionClick(int position, Object item) {
        WbDetailActivity detailActivity = (WbDetailActivity) owner;
        Object value = payload;
        // The id is cached so the delete confirmation knows which item to remove.
        detailActivity.cachedWbId = ((Item) (Object) value).getId();
        // The dialog is created once and reused on later clicks.
        if (detailActivity.tipDialog == null) {
            ComposeDialog dialog = new ComposeDialog(detailActivity);
            dialog.cancelListener = new DeleteConfirmListener(detailActivity);
            detailActivity.tipDialog = dialog;
        }
        detailActivity.tipDialog.show();
        detailActivity.tipDialog.setTitleAndClearMessage(detailActivity.getString(R.string.delete_dialog_tip));
    }
}
