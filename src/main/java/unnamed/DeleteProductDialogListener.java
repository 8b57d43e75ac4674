/*
 * Handles the two buttons of a confirmation dialog for deleting a product in the expert product
 * editor: cancel does nothing, and OK sends a delete request for the activity's current product.
 * The request runs on the io scheduler with results delivered on the Android main thread. Its
 * Disposable is kept in the view model's disposables.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import android.view.View;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;

import java.util.TreeMap;

public final class DeleteProductDialogListener implements ComposeDialog.DialogClickListener {
    public final OwnExpertCreateProductActivity activity;

    public DeleteProductDialogListener(OwnExpertCreateProductActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtCancelClick(View view) {
    }

    @Override // unnamed.ComposeDialog.DialogClickListener
    public final void onBtOkClick(View view) {
        OwnExpertCreateProductActivity own = this.activity;
        ProductViewModel viewModel = own.viewModel;
        // Nothing is sent when the activity has no view model or no product is set.
        if (viewModel == null) {
            return;
        }
        ExpertProductEntity listItem = own.product;
        if (listItem == null) {
            return;
        }
        TreeMap<String, Object> map = RequestParams.create();
        // The product's id is the only field added to the base request params.
        map.put("id", listItem.getId());
        Flowable<Object> flow = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service.example/cgibinv5/deleteproduct", map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // A deleted product closes the editor through finishEvent; a failure's message goes to
        // toastEvent.
        Disposable subscriber = flow.subscribe(result -> viewModel.finishEvent.postValue(null), viewModel::postError);
        viewModel.disposables.add(subscriber);
    }
}
