/*
 * Handles the OK button of a dialog over the expert article list by acting on the fragment's
 * selected article according to its current page. Page 1 deletes the article: a local draft is
 * removed from the draft store in the background and from the view model directly, while any other
 * article goes through a delete request. Pages 2 and 3 post two other article requests. Each
 * request is subscribed on the io scheduler and observed on the Android main thread, and its
 * subscriber is added to the view model's disposables.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.view.View;

import java.util.TreeMap;

public final class ArticleOpClickListener implements ComposeDialog.DialogClickListener {
    /**
     * Fragment whose selectedArticle, pageIndex and viewModel are read at click time, not at
     * construction.
     */
    public final ExpertArticleListFragment host;

    public ArticleOpClickListener(ExpertArticleListFragment host) {
        this.host = host;
    }

    /**
     * Cancel has no action.
     */
    @Override // ComposeDialog.DialogClickListener
    public final void onBtCancelClick(View view) {
    }

    @Override // ComposeDialog.DialogClickListener
    public final void onBtOkClick(View view) {
        ExpertArticleListFragment fragment = this.host;
        CaseRecord article = fragment.selectedArticle;
        // With no selected article there is nothing to act on, so the click is ignored.
        if (article == null) {
            return;
        }
        int pageIndex = fragment.pageIndex;
        // A pageIndex other than 1, 2 or 3 matches no branch and the click does nothing.
        if (pageIndex == 1) {
            MineViewModel viewModel = fragment.viewModel;
            // A null view model is reported through throwUninitialized with the field name; the
            // throw null after it ends the method if that call returns.
            if (viewModel == null) {
                ObjectUtils.throwUninitialized("mViewModel");
                throw null;
            }
            String articleId = article.getId();
            // Local articles skip the network call and are removed on the device only.
            if (article.isLocal()) {
                ArticleDraftStore store = ArticleDraftStore.getInstance();
                store.getClass();
                // A null or empty id is not handed to the store task, but the view model removal
                // and the posted id below still run with it.
                if (articleId != null && !articleId.isEmpty()) {
                    RecordStoreBase.runInBackground(new StoreTask(1, store, articleId));
                }
                viewModel.removeArticle(articleId);
                // postValue delivers the removed id to removedArticleId observers on the main
                // thread, whichever thread this runs on.
                viewModel.removedArticleId.postValue(articleId);
                return;
            }
            // The request parameters hold only the article id.
            TreeMap paramMap = RequestParams.of("id", articleId);
            ObservableOnSubscribe observableOnSubscribe = RemoteApi.apiService.post("https://api.app.example/cgibinv5/deletearticle", paramMap);
            // Network work runs on the io scheduler and results arrive on the main thread, so the
            // consumers can update view model state read by the UI.
            Flowable observable = RemoteApi.wrapFlowable(observableOnSubscribe).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Flowable subscription = observable.observeOn(mainScheduler);
            DispatchingConsumer2 consumer = new DispatchingConsumer2(viewModel, articleId, 0);
            FailureConsumer errorConsumer = new FailureConsumer(viewModel, 2);
            LambdaSubscriber newObserver = new LambdaSubscriber(consumer, errorConsumer);
            subscription.subscribe(newObserver);
            // Adding the subscriber to the view model's disposables lets it be disposed together
            // with the view model's other subscriptions.
            viewModel.disposables.add(newObserver);
        } else if (pageIndex == 2) {
            MineViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                ObjectUtils.throwUninitialized("mViewModel");
                throw null;
            }
            String articleId = article.getId();
            TreeMap paramMap = RequestParams.of("id", articleId);
            ObservableOnSubscribe observableOnSubscribe = RemoteApi.apiService.post("https://api.app.example/cgibinv5/offarticle", paramMap);
            Flowable observable = RemoteApi.wrapFlowable(observableOnSubscribe).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Flowable subscription = observable.observeOn(mainScheduler);
            ValuePoster consumer = new ValuePoster(viewModel, articleId);
            ErrorReporter errorConsumer = new ErrorReporter(viewModel, 1);
            LambdaSubscriber newObserver = new LambdaSubscriber(consumer, errorConsumer);
            subscription.subscribe(newObserver);
            viewModel.disposables.add(newObserver);
        } else if (pageIndex == 3) {
            MineViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                ObjectUtils.throwUninitialized("mViewModel");
                throw null;
            }
            String articleId = article.getId();
            TreeMap paramMap = RequestParams.of("id", articleId);
            ObservableOnSubscribe observableOnSubscribe = RemoteApi.apiService.post("https://api.app.example/cgibinv5/releasearticle", paramMap);
            Flowable observable = RemoteApi.wrapFlowable(observableOnSubscribe).subscribeOn(Schedulers.io());
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Flowable subscription = observable.observeOn(mainScheduler);
            ResultConsumer consumer = new ResultConsumer(viewModel, articleId, 0);
            CallbackAdapter errorConsumer = new CallbackAdapter(viewModel, 2);
            LambdaSubscriber newObserver = new LambdaSubscriber(consumer, errorConsumer);
            subscription.subscribe(newObserver);
            viewModel.disposables.add(newObserver);
        }
    }
}
