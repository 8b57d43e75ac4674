/*
 * Shows one type of the user's expert orders as a paged, pull-to-refresh list, and lets an order's
 * status be changed from a confirm dialog. getFirstData restarts from page 1 and checkViewAttached
 * fetches the next page. Both post their results through the fragment-scoped ExpertOrderViewModel,
 * whose LiveData fields are observed in initPresenter. A request counter on the view model marks
 * which answers are current, so a restart makes answers to earlier requests stale. A successful
 * status change posts to actionLiveData, which starts a new first-page load.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.MyOrderListActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ExpertOrderListFragment extends com.peltavan.android.full.user.publics.base.BaseRefreshListFragment {
   /**
    * The order type sent with every page request. initViews reads it from the "type" argument, and
    * it stays 0 when the argument is absent.
    */
   public int orderType;

   public ExpertOrderViewModel viewModel;

   /**
    * Built once by showDeleteDialog and then reused; onDestroy cancels it and clears the
    * reference.
    */
   public ComposeDialog dialog;
   /**
    * This field and position hold the order and status the dialog's OK button sends. They are set
    * on each showDeleteDialog call, so the reused listener reads the latest values; position holds
    * a status, not a list index.
    */
   public QuestionItem product;
   public int position;

   /**
    * The type is stored under the "type" key that initViews reads back.
    */
   public static ExpertOrderListFragment newInstance(int type) {
       Bundle args = new Bundle();
       args.putInt("type", type);
       ExpertOrderListFragment fragment = new ExpertOrderListFragment();
       fragment.setArguments(args);
       return fragment;
   }

    @Override
    public final void getFirstData() {
        ExpertOrderViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            int orderType = this.orderType;
            String targetId = ((MyOrderListActivity) mContext).targetId;
            // Raising the counter makes every answer still in flight stale. For example, a
            // load-more started at 3 sees 4 here and only ends its spinner.
            int requestId = viewModel.requestId + 1;
            viewModel.requestId = requestId;
            // Page and items are reset before the request, so the list is rebuilt from scratch.
            viewModel.page = 1;
            viewModel.items.clear();
            GeiliApi.getInstance();
            Flowable bind = GeiliApi.getUserOrder(viewModel.page, orderType, targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The first page becomes the list (null for none); an answer to an older request is
            // dropped, and a failure shows its message, ends the pull and shows the load-fail page
            // (a tap on it asks again).
            Consumer successAction = result -> {
                // A stale answer still posts FALSE, so any open load-more is finished.
                if (requestId != viewModel.requestId) {
                    viewModel.loadResult.postValue(Boolean.FALSE);
                    return;
                }
                List<QuestionItem> orders = ((QuestionItem) result).getItems();
                if (orders != null) {
                    viewModel.items.addAll(orders);
                }
                // A copy is posted so observers never share the list that later pages append to.
                // An empty result posts null, which updateListViewData turns into the empty view.
                viewModel.itemsLiveData.postValue(viewModel.items.isEmpty() ? null : new ArrayList<>(viewModel.items));
            };
            Consumer<Throwable> errorAction = error -> {
                if (requestId == viewModel.requestId) {
                    viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
                    refreshLayout.finishRefresh();
                    showLoadError();
                }
            };
            // The request is added to the view model's disposables so it belongs to the view
            // model rather than to this fragment.
            viewModel.disposables.add(bind.subscribe(successAction, errorAction));
        }
    }

   @Override
   public final void initPresenter() {
       // Scoped to this fragment, so page, counter and items survive configuration changes.
       ExpertOrderViewModel expertOrderViewModel = new ViewModelProvider(this).get(ExpertOrderViewModel.class);
       this.viewModel = expertOrderViewModel;
       // Every posted list, null included, goes to updateListViewData.
       expertOrderViewModel.itemsLiveData.observe(this, this::updateListViewData);
       // An order whose status was changed: the list is asked again, so it shows the change.
       this.viewModel.actionLiveData.observe(this, order -> getFirstData());
       // After a next page: its end (nothing more to load) or a stale answer ends the load-more.
       this.viewModel.loadResult.observe(this, noMoreData -> {
           loading = false;
           if (Boolean.TRUE.equals(noMoreData)) {
               refreshLayout.finishLoadMoreWithNoMoreData();
           } else {
               refreshLayout.finishLoadMore();
           }
       });
       // Error texts from all requests are shown by an ErrorObserver bound to this fragment.
       this.viewModel.errorMessage.observe(this, new ErrorObserver(this, 3));
   }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            // Only a showing dialog is cancelled; the reference is dropped either way.
            if (dialog2.isShowing()) {
                this.dialog.cancel();
            }
            this.dialog = null;
        }
    }

    @Override
    public final void checkViewAttached() {
        ExpertOrderViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            int orderType = this.orderType;
            String targetId = ((MyOrderListActivity) mContext).targetId;
            // The counter is read here, not raised, so a getFirstData call made while this page
            // loads marks this answer stale.
            int requestId = viewModel.requestId;
            GeiliApi.getInstance();
            // The page number is raised before asking. From page 2 it asks for 3; an empty or
            // failed answer sets it back to 2, so the next load-more asks for 3 again.
            Flowable bind = GeiliApi.getUserOrder(++viewModel.page, orderType, targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // A page's orders are added to the list; an empty page gives its number back and ends
            // the data; an answer to an older request changes nothing.
            Consumer listUpdateConsumer = result -> {
                if (requestId != viewModel.requestId) {
                    // Stale answers post FALSE only to finish the load-more spinner.
                    viewModel.loadResult.postValue(Boolean.FALSE);
                    return;
                }
                List<QuestionItem> orders = ((QuestionItem) result).getItems();
                if (orders != null && !orders.isEmpty()) {
                    viewModel.items.addAll(orders);
                    viewModel.itemsLiveData.postValue(new ArrayList<>(viewModel.items));
                } else {
                    viewModel.page--;
                    viewModel.loadResult.postValue(Boolean.TRUE);
                }
            };
            // A failed page is asked again next time; its message is shown.
            Consumer<Throwable> loadMoreErrorAction = error -> {
                // The page is rolled back only for a current request, since a restart has already
                // reset it to 1.
                if (requestId == viewModel.requestId) {
                    viewModel.page--;
                    viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
                }
                // FALSE is posted even for a stale failure, so loading always ends.
                viewModel.loadResult.postValue(Boolean.FALSE);
            };
            viewModel.disposables.add(bind.subscribe(listUpdateConsumer, loadMoreErrorAction));
        }
    }

    @Override
    public final void updateListViewData(List list) {
        // A null or empty list ends the pull as any answer does and shows the empty view in place of the list.
        if (list == null || list.isEmpty()) {
            // The base class gets the list first; then the empty view with this screen's icon and
            // texts is shown.
            super.updateListViewData(list);
            showEmptyView(R.mipmap.ic_no_data, R.string.my_expert_order_empty_tip_1, R.string.my_expert_order_empty_tip_2);
        } else {
            super.updateListViewData(list);
        }
    }

    @Override
    public final void initViews(View rootView) {
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        if (getArguments() != null) {
            // The type is read before the adapter and list are built.
            this.orderType = getArguments().getInt("type", 0);
        }
        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(mContext);
        adapter = myOrderAdapter;
        // The adapter reports order actions to this fragment.
        myOrderAdapter.actionListener = this;
        initRecyclerView(rootView);
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        // The top padding is the item-gap dimension, truncated to whole pixels.
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setResumeRefresh(true);
    }

   /**
    * A status of -1 shows the cancel wording and any other value the delete wording. The same
    * value is what OK sends.
    */
   public final void showDeleteDialog(QuestionItem questionItem, int status) {
       this.product = questionItem;
       this.position = status;

       // The dialog and its listener are created only once; later calls just update product and
       // position and show it again.
       if (this.dialog == null) {
           Activity mContext = this.mContext;
           final ComposeDialog createDefaultCenter = DialogFactory.create(mContext, mContext);

           ComposeDialog.DialogClickListener listener = new ComposeDialog.DialogClickListener() {
               @Override
               public final void onBtCancelClick(View view) {

               }

               @Override
               public final void onBtOkClick(View view) {
                   ExpertOrderViewModel viewModel = ExpertOrderListFragment.this.viewModel;
                   if (viewModel != null) {
                       QuestionItem questionItem = ExpertOrderListFragment.this.product;
                       int i = ExpertOrderListFragment.this.position;
                       GeiliApi.getInstance();
                       String id = questionItem.getId();
                       // Parameters start from the map RequestParams builds from the current time,
                       // then get the order id and the status.
                       TreeMap map = RequestParams.create(System.currentTimeMillis());
                       map.put("id", id);
                       map.put("status", i);
                       Flowable bind = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.appservice.example/cgibinv5/updateproductstatus", map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                       // The server took the change: the order goes to actionLiveData; a refusal's
                       // text goes to errorMessage.
                       Consumer successAction = result -> viewModel.actionLiveData.postValue(questionItem);
                       Consumer<Throwable> callbackConsumer = error -> viewModel.errorMessage.postValue(ErrorMessages.getMessage(viewModel.application, error));
                       viewModel.disposables.add(bind.subscribe(successAction, callbackConsumer));
                   }
               }
           };
           // Both buttons report to this listener, but its cancel handler is empty, so only OK
           // sends a request.
           createDefaultCenter.cancelListener = listener;

           this.dialog = createDefaultCenter;
       }
       // The dialog is shown first, and then its title is set and any message cleared.
       this.dialog.show();

       String deleteTip = this.getString(R.string.delete_order_dialog_tips);
       if (status == -1) {
           deleteTip = getString(R.string.cancel_order_dialog_tips);
       }
       dialog.setTitleAndClearMessage(deleteTip);
   }


}
