package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;

import java.util.TreeMap;

/**
 * Confirms deletion of the activity's product through the delete endpoint.
 */
public final class DeleteProductDialogListener implements ComposeDialog.DialogClickListener {
    public final OwnExpertCreateProductActivity activity;

    public DeleteProductDialogListener(OwnExpertCreateProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel does nothing; the dialog's own dismissal is the only effect.
     */
    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtCancelClick(View view) {
    }

    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtOkClick(View view) {
        OwnExpertCreateProductActivity own = this.activity;
        ProductViewModel viewModel = own.viewModel;
        // A missing view model or product silently aborts the delete, so no request is sent.
        if (viewModel == null) {
            return;
        }
        ListItem listItem = own.product;
        if (listItem == null) {
            return;
        }
        TreeMap map = RequestParams.create();
        map.put("id", listItem.getId());
        RequestFlow flow = ApiClient.wrap(ApiClient.service.productRequest("https://api.service.example/cgibinv5/deleteproduct", map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Both handlers take 4 as a kind selector, which must match between success and error.
        ProductSuccessHandler onSuccess = new ProductSuccessHandler(viewModel, 4);
        ProductErrorHandler onError = new ProductErrorHandler(viewModel, 4);
        CallbackSubscriber subscriber = new CallbackSubscriber<>(onSuccess, onError);
        flow.subscribe(subscriber);
        // The subscriber is owned by the view model's subscriptions, tying the request to its
        // lifetime.
        viewModel.subscriptions.add(subscriber);
    }
}
