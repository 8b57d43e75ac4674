/*
 * Bundles two callbacks behind one Function1, chosen by kind. Kind 0 opens a training dialog from
 * a listener detail fragment for the item it receives. Every other kind applies a new product name
 * to a ProductViewModel, creating or updating its state, and then reloads and refreshes that view
 * model.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class DispatchAction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                    // Kind 0 does nothing unless the fragment reports education as visible and
                    // still has an activity. The result is stored in dialog4 even when creation
                    // returns null.
                    ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) obj2;
                    TrainingData.TrainingItemData trainingItemData = (TrainingData.TrainingItemData) obj;
                    if (listenerDetailFragment.isEduVisible()) {
                        FragmentActivity activity = listenerDetailFragment.fragmentActivity;
                        if (activity != null) {
                            AppRouter instance = AppRouter.getInstance();
                            DialogCloseListener dialogCloseListener = new DialogCloseListener(listenerDetailFragment);
                            ComposeDialog createTrainingDialog = AppRouter.createTrainingDialog(activity, dialogCloseListener, trainingItemData);
                            listenerDetailFragment.dialog4 = createTrainingDialog;
                            if (createTrainingDialog != null) {
                                // Both listeners are set before show, so they are in place for any
                                // way the dialog closes.
                                createTrainingDialog.setOnCancelListener(new DialogCancelListener(listenerDetailFragment));
                                createTrainingDialog.setOnDismissListener(new DialogDismissListener(listenerDetailFragment));
                                createTrainingDialog.show();
                            }
                        }
                    }
                    return Unit.INSTANCE;
            default:
                // For any kind other than 0, obj must be a TextValue, and its text becomes the
                // product name.
                ProductViewModel productViewModel = (ProductViewModel) obj2;
                String str = ((TextValue) obj).text;
                ProductViewModel.ProductState productState = productViewModel.state;
                if (productState != null) {
                    // An unchanged name leaves the state as it is, but the reload and refreshes
                    // below still run.
                    if (!Intrinsics.areEqual(str, productState.name)) {
                        productState.name = str;
                        ProductDetailModel productDetailModel = productState.detail;
                        if (productDetailModel != null) {
                            productDetailModel.name = str;
                            // Besides the name, the detail model is resynced with the view model's
                            // current price, status, stock, sale flag and quantity bounds.
                            productDetailModel.price = productViewModel.price;
                            productDetailModel.status = productViewModel.status;
                            productDetailModel.stockCount = productViewModel.stockCount;
                            productDetailModel.onSale = productViewModel.onSale;
                            productDetailModel.minQuantity = productViewModel.minQuantity;
                            productDetailModel.maxQuantity = productViewModel.maxQuantity;
                            // shift the previous state up and mark the new one
                            productDetailModel.flags = productDetailModel.flags << 2 | 2L;
                            // For example, flags 1 becomes 6 here: shifted left by two gives 4,
                            // and or 2 gives 6.
                            productDetailModel.markDirty();
                        }
                    }
                } else {
                    // With no state yet, a new state and detail model are built from the product
                    // id, the new name and the view model's fields, and the detail info is copied
                    // from getDetailInfo().
                    String str3 = str;
                    ProductViewModel.ProductState productState2 = new ProductViewModel.ProductState(productViewModel.productId, str3);
                    ProductDetailModel productDetailModel2 = new ProductDetailModel(str3, productViewModel.price, productViewModel.status, productViewModel.stockCount, productViewModel.onSale, productViewModel.minQuantity, productViewModel.maxQuantity);
                    productDetailModel2.setInfo(productViewModel.getDetailInfo().info);
                    productState2.detail = productDetailModel2;
                    productViewModel.state = productState2;
                }
                NodeTraversal.of(productViewModel).reload();
                NodeTraversal.of(productViewModel).refreshList();
                Refresher.refresh(productViewModel);
                return Boolean.TRUE;
        }
    }
}
