/*
 * Shows the signed-in user's own questions as a single-page list and offers actions on each one.
 * initPresenter creates the MissionViewModel and wires its LiveData. getFirstData fetches the list
 * on a background thread and posts it to listLiveData, which updateListViewData turns into rows or
 * the empty view. Tapping an item's button opens a menu dialog whose listeners lead to deletion,
 * evaluation or sharing. The view model's stateLiveData opens the answer selection dialog, and its
 * result and event streams reload the list. Dialogs are created lazily, kept in fields for reuse
 * and dropped in onDestroy.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.question.ui.adapter.QuestionMyAdapter;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import unnamed.AnswerSelectDialog;
import unnamed.ComposeDialog;
import unnamed.DeepLinkData;
import unnamed.DeleteDialogListener;
import unnamed.EvaluateRequest;
import unnamed.ExecutorHolder;
import unnamed.ExpertInfo;
import unnamed.GeiliApi;
import unnamed.MissionViewModel;
import unnamed.QuestionDeleteDialog;
import unnamed.RequestParams;
import unnamed.ShareDialog;
import unnamed.StringHelper;

public class MyQuestionListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_CODE = 0;

    public MissionViewModel viewModel;

    public AnswerSelectDialog optionsDialog;
    public QuestionDeleteDialog itemMenuDialog;
    public String savedTitle;
    public ComposeDialog shareDialog;
    public ShareDialog shareDialogLoader;
    public int selectedPosition = -1;

    /**
     * Reuses one AnswerSelectDialog per activity and replaces its listener on every call, so the
     * callbacks capture this state's status. Confirming calls loadList with 1 and the chosen
     * answer number; declining passes 0 and an empty string. Both are keyed by the id of the
     * question handed to the callback. Items are set after show(), so the dialog is already
     * visible when it gets the question and the expert list.
     */
    public static void showOptionsDialog(MyQuestionListActivity activity, MissionViewModel.ListState state) {
        BaseQuestionEntity ma = state.item;
        List<ExpertInfo> list = state.items;
        int status = state.status;
        // A finishing activity cannot host a new dialog, so the call stops here without touching
        // any field.
        if (activity.mContext.isFinishing()) {
            return;
        }

        if (activity.optionsDialog == null) {
            activity.optionsDialog = new AnswerSelectDialog(activity.mContext);
        }
        AnswerSelectDialog dialog = activity.optionsDialog;
        dialog.listener = new AnswerSelectDialog.AnswerListener() {
            @Override
            public void onConfirm(BaseQuestionEntity question, String answerNum) {
                activity.viewModel.loadList(1, status, question.getQuestionId(), answerNum);
            }

            @Override
            public void onDecline(BaseQuestionEntity question) {
                activity.viewModel.loadList(0, status, question.getQuestionId(), "");
            }
        };
        dialog.show();
        activity.optionsDialog.setItems(ma, list);
    }

    /**
     * Builds share data from the question, falling back to a string resource field by field.
     * Without a link url it shows an error message and opens nothing.
     */
    public static void showShareDialog(MyQuestionListActivity activity, BaseQuestionEntity question) {
        if (TextUtils.isEmpty(question.getLinkUrl())) {
            activity.showMsg(R.string.share_msg_err);
            return;
        }
        DeepLinkData shareContent = new DeepLinkData();
        shareContent.applinkurl = question.getLinkUrl();
        String defaultImageUrl = App.instance.getString(R.string.url_logo);
        List<String> answerEntity = question.getImages();
        // The first image is used only if the list is non-null and non-empty and its first entry
        // passes isImageUrl; otherwise the logo url resource is used. The same local then holds
        // each later fallback string in turn.
        shareContent.imgurl = answerEntity != null && !answerEntity.isEmpty() && StringHelper.isImageUrl(answerEntity.get(0)) ? answerEntity.get(0) : defaultImageUrl;
        defaultImageUrl = App.instance.getString(R.string.share_msg_default);
        shareContent.content = !TextUtils.isEmpty(question.getSummary()) ? question.getSummary() : defaultImageUrl;
        defaultImageUrl = App.instance.getString(R.string.share_bitmap_tx);
        // The title is getTitle if non-empty, else getMsg if non-empty, else the share_bitmap_tx
        // string. For example, an empty title with msg "Hi" gives pagetitle "Hi".
        String defaultTitle = !TextUtils.isEmpty(question.getMsg()) ? question.getMsg() : defaultImageUrl;
        shareContent.pagetitle = !TextUtils.isEmpty(question.getTitle()) ? question.getTitle() : defaultTitle;

        if (activity.shareDialogLoader == null) {
            activity.shareDialogLoader = new ShareDialog(activity.mContext);
        }
        activity.shareDialogLoader.show();
        activity.shareDialogLoader.setShareData(shareContent, 3);
    }

    /**
     * The position may come from indexOf in the adapter's click listener, which gives -1 for a
     * missing entity. The bounds check turns that, or a stale index, into a no-op.
     */
    public static void showItemMenu(MyQuestionListActivity activity, int position) {
        BaseCommonAdapter adapter = activity.adapter;
        if (adapter != null && position >= 0 && position < adapter.getDataList().size()) {
            BaseQuestionEntity item = (BaseQuestionEntity) activity.adapter.getDataList().get(position);
            if (!activity.mContext.isFinishing() && item != null) {
                if (activity.itemMenuDialog == null) {
                    activity.itemMenuDialog = new QuestionDeleteDialog(activity.mContext);
                }
                QuestionDeleteDialog dialog = activity.itemMenuDialog;
                // The delete listener and the evaluate request both carry the item and its
                // position. The dialog's second action opens the share dialog for the same item.
                dialog.deleteListener = new DeleteDialogListener(activity, item, position);
                dialog.deleteAllListener = () -> showShareDialog(activity, item);
                // Evaluation is offered only while getEvaluate() is 0. showDeleteOne is set after
                // show() and applied by the second updateVisibility call.
                dialog.showEvaluate = item.getEvaluate() == 0;
                dialog.updateVisibility();
                activity.itemMenuDialog.evaluateInfo = new EvaluateRequest(activity, item, position);
                activity.itemMenuDialog.show();
                activity.itemMenuDialog.showDeleteOne = true;
                activity.itemMenuDialog.updateVisibility();
            }
        }
    }

    @Override
    public final void onUpdateQuestionList() {
        super.onUpdateQuestionList();
        getFirstData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("onDestroy");

        dismissDialogs();
    }

    /**
     * Cancels each dialog still on screen and clears its field, so a later show builds a new
     * dialog.
     */
    public final void dismissDialogs() {
        if (optionsDialog != null) {
            if (optionsDialog.isShowing()) {
                optionsDialog.cancel();
            }
            optionsDialog = null;
        }
        if (itemMenuDialog != null) {
            if (itemMenuDialog.isShowing()) {
                itemMenuDialog.cancel();
            }
            itemMenuDialog = null;
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        if (shareDialogLoader != null) {
            if (shareDialogLoader.isShowing()) {
                shareDialogLoader.cancel();
            }
            shareDialogLoader = null;
        }
    }

    @Override
    public final void initListViews() {
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initChildView");
        String mineQuestions = getString(R.string.mine_questions);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, mineQuestions, "", 0);
        QuestionMyAdapter questionListAdapter = new QuestionMyAdapter(mContext, null);
        adapter = questionListAdapter;
        // The index is looked up at click time, so it matches the adapter list even after the list
        // has changed.
        questionListAdapter.setOnBtClickListener((view, entity) -> showItemMenu(this, adapter.getDataList().indexOf(entity)));

        bindPrimaryAdapter();
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);
        setLoadMoreEnabled(false);
        setResumeRefresh(true);
    }

    @Override
    public final void getFirstData() {
        MissionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            TreeMap params = RequestParams.create(System.currentTimeMillis());
            Flowable<com.peltavan.android.full.user.question.entity.QuestionListEntity> call = GeiliApi.wrapFlowable(GeiliApi.apiService.getMyOldQuestionList("https://api.counsel.example/cgibinv5/getmyoldquestionlist", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Disposable observer = call.subscribe(result -> viewModel.listLiveData.postValue(result.getData()), viewModel::postError);
            viewModel.disposables.add(observer);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty("initPresenter");
        // The view model must exist before getFirstData can do anything. These observers are bound
        // to this activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(MissionViewModel.class);
        viewModel.listLiveData.observe(this, this::updateListViewData);
        viewModel.stateLiveData.observe(this, data -> showOptionsDialog(this, data));
        // A question ended or changed state: the list is fetched again.
        viewModel.resultLiveData.observe(this, state -> getFirstData());
        viewModel.eventLiveData.observe(this, state -> getFirstData());
        viewModel.messageLiveData.observe(this, this::showMsg);
    }

    @Override
    public final void onListItemClicked(int position) {
        ArrayList dataList = (ArrayList) adapter.getDataList();
        ExecutorService executor = QuestionDetailListActivity.executor;
        QuestionDetailListActivity.Companion.start(position, dataList);
    }

    @Override
    public final void updateListViewData(List list) {
        if (list != null && !list.isEmpty()) {
            super.updateListViewData(list);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_question_empty_tip_1, R.string.my_question_empty_tip_2);
        }
    }
}
