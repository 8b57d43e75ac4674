package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.view.View;

import java.util.TreeMap;

/**
 * On confirm, posts the fragment's current order id and action type as the new expert status.
 */
public final class UpdateOrderStatusListener implements ComposeDialog.DialogClickListener {
    public final ExpertOrderFragment dialog;

    public UpdateOrderStatusListener(ExpertOrderFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBtCancelClick(View button) {
    }

    @Override
    public final void onBtOkClick(View button) {
        // Does nothing when no presenter is attached.
        if (this.dialog.getExpertPresenter() != null) {
            QuestionDetailViewModel viewModel = this.dialog.getExpertPresenter();
            String orderId = this.dialog.currentOrder.getOrderId();
            int questionType = this.dialog.actionType;
            viewModel.getClass();
            ApiClient.getInstance().getClass();
            // Base request parameters are built from the current time.
            TreeMap map = MapSupport.baseParams(System.currentTimeMillis());
            map.put("orderid", orderId);
            map.put("expertstatus", questionType);

            // Request runs on the IO scheduler; callbacks are delivered on the main thread.
            Flowable observable = ApiClient.wrapFlowable(ApiClient.apiService.postForm("https://api.app.example/cgibinv5/updateorderstatus", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ResultHandler onSuccess = new ResultHandler(viewModel, 3);
            CallbackConsumer onError = new CallbackConsumer(viewModel, 4);
            LambdaSubscriber subscriber = new LambdaSubscriber<>(onSuccess, onError);
            observable.subscribe(subscriber);
            // Tracked so the view model can dispose the request when it is cleared.
            viewModel.disposables.add(subscriber);
        }
    }
}
