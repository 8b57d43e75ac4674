/*
 * Serves three callback interfaces from one object by casting its single target to the type each
 * method needs, so only the method that matches what target actually holds can be called; the
 * others throw ClassCastException.
 */
package unnamed;

public final class CallbackAdapter4 implements PurchaseDialog.PurchaseListener, Consumer2, DoubleOperator {
    public final Object target;

    public CallbackAdapter4(Object obj) {
        this.target = obj;
    }

    @Override
    public void onPurchase(ListItem listItem) {
        ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) this.target;
        listenerDetailFragment.firstLoad = true;
        ListenerDetailViewModel viewModel = listenerDetailFragment.viewModel;
        if (viewModel != null) {
            String id = listItem.getId();
            ServerApi.getInstance();
            RxFlow flow = ServerApi.requestDetail(id, "").subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread());
            LambdaSubscriber subscriber = new LambdaSubscriber<>(new DetailResultCallbacks(viewModel, 3), new DetailErrorCallbacks(viewModel, 2));
            flow.subscribe(subscriber);
            viewModel.disposables.add(subscriber);
        }
    }

    @Override
    public void accept(Object obj) {
        PresenterState state = (PresenterState) this.target;
        Throwable e = (Throwable) obj;
        // The error is turned into display text and posted, so this may run on any thread.
        state.errorData.postValue(state.describeError(e));
    }

    @Override
    public double evaluate(double d) {
        RgbSpace space = (RgbSpace) this.target;
        float[] coefficients = ColorTransfer.coefficients;
        return ColorTransfer.apply(space, d);
    }
}
