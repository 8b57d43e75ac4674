/*
 * Dialog listener where Cancel does nothing and OK updates the shown order's status. OK sends the
 * order ID and the fragment's actionType, as expertstatus, in a form alongside timestamped base
 * parameters. The request is subscribed on the I/O scheduler and observed on Android's main
 * thread. Success posts null to finishEvent, and a failure posts a readable message to
 * toastMessage. The subscription is added to the view model's disposables.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import android.view.View;

import java.util.TreeMap;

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
        // Without a presenter the click does nothing and no request is sent.
        if (this.dialog.getOrderPresenter() != null) {
            QuestionDetailViewModel viewModel = this.dialog.getOrderPresenter();
            String orderId = this.dialog.currentOrder.getId();
            int questionType = this.dialog.actionType;
            // Throws NullPointerException if the presenter became null between the check and this
            // read.
            viewModel.getClass();
            GeiliApi.getInstance();
            // Base parameters are built from the current time; a TreeMap keeps the keys in sorted
            // order.
            TreeMap map = MapSupport.baseParams(System.currentTimeMillis());
            map.put("orderid", orderId);
            map.put("expertstatus", questionType);

            Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.app.example/cgibinv5/updateorderstatus", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The status changed: finishEvent reloads the list; a refusal's text goes to
            // toastMessage (both observed by the activity).
            Consumer onSuccess = result -> viewModel.finishEvent.postValue(null);
            Consumer<Throwable> onError = error -> viewModel.toastMessage.postValue(ErrorMessages.getMessage(viewModel.getApplication(), error));
            viewModel.disposables.add(observable.subscribe(onSuccess, onError));
        }
    }
}
