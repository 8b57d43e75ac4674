package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionBarType;
import unnamed.AlertDialog2;
import unnamed.AnswerEntity;
import unnamed.AnswerSelectDialog;
import unnamed.AnswerSelectListener;
import unnamed.ApiCall;
import unnamed.ApiClient;
import unnamed.ApiParams;
import unnamed.AppLogger;
import unnamed.DeleteQuestionListener;
import unnamed.ErrorResponseConsumer;
import unnamed.EvaluateInfoListener;
import unnamed.Expert;
import unnamed.ItemUpdateObserver;
import unnamed.ListItemActionListener;
import unnamed.MessageObserver;
import unnamed.MissionViewModel;
import unnamed.Question;
import unnamed.QuestionDeleteDialog;
import unnamed.QuestionListAdapter;
import unnamed.QuestionListObserver;
import unnamed.RequestObserver;
import unnamed.ResponseConsumer;
import unnamed.ShareContent;
import unnamed.ShareDialog;
import unnamed.ShareQuestionListener;
import unnamed.ShareResultObserver;
import unnamed.StringHelper;

/**
 * Screen listing the user's own questions, backed by a MissionViewModel obtained in initPresenter;
 * the list is reloaded whenever the screen resumes or the question list is updated.
 */
public class MyQuestionListActivity extends BaseWithListViewActivity {
    public static final int DEFAULT_CODE = 0;

    public MissionViewModel viewModel;

    public AnswerSelectDialog optionsDialog;
    public QuestionDeleteDialog itemMenuDialog;
    public String savedTitle;
    public AlertDialog2 shareDialog;
    public ShareDialog shareDialogLoader;
    /**
     * Starts at -1, a value no adapter position can take.
     */
    public int selectedPosition = -1;

    /**
     * Called when the view model posts an options state; returns early if the activity is
     * finishing so no dialog is attached to a dying window.
     */
    public static void showOptionsDialog(MyQuestionListActivity activity, MissionViewModel.OptionsState state) {
        Question ma = state.question;
        List<Expert> list = state.experts;
        int status = state.status;
        if (activity.mContext.isFinishing()) {
            return;
        }

        // The dialog is created once and reused; only its listener and items are replaced on each
        // call.
        if (activity.optionsDialog == null) {
            activity.optionsDialog = new AnswerSelectDialog(activity.mContext);
        }
        AnswerSelectDialog dialog = activity.optionsDialog;
        dialog.onAnswerSelectListener = new AnswerSelectListener(activity, status);
        dialog.show();
        // Items are set after show(), so the dialog is already created when it receives the
        // question and expert list.
        activity.optionsDialog.setItems(ma, list);
    }

    /**
     * An empty share URL aborts with a message, because the share content has nothing to link to.
     */
    public static void showShareDialog(MyQuestionListActivity activity, Question question) {
        if (TextUtils.isEmpty(question.getShareUrl())) {
            activity.showMsg(R.string.share_msg_err);
            return;
        }
        ShareContent shareContent = new ShareContent();
        shareContent.applinkurl = question.getShareUrl();
        String defaultImageUrl = App.instance.getString(R.string.url_logo);
        List<AnswerEntity> answerEntity = question.getImages();
        // Uses the first attached image only when it exists and looks like an image URL; otherwise
        // the logo URL from resources is shared.
        shareContent.imgurl = answerEntity != null && !answerEntity.isEmpty() && StringHelper.isImageUrl(answerEntity.get(0).msg) ? answerEntity.get(0).msg : defaultImageUrl;
        defaultImageUrl = App.instance.getString(R.string.share_msg_default);
        shareContent.content = !TextUtils.isEmpty(question.getContent()) ? question.getContent() : defaultImageUrl;
        defaultImageUrl = App.instance.getString(R.string.share_bitmap_tx);
        // Title falls back in two steps: share title, then question.msg, then a fixed resource
        // string.
        String defaultTitle = !TextUtils.isEmpty(question.msg) ? question.msg : defaultImageUrl;
        shareContent.pagetitle = !TextUtils.isEmpty(question.getShareTitle()) ? question.getShareTitle() : defaultTitle;

        if (activity.shareDialogLoader == null) {
            activity.shareDialogLoader = new ShareDialog(activity.mContext);
        }
        activity.shareDialogLoader.show();
        // Data is passed after show(), mirroring showOptionsDialog.
        activity.shareDialogLoader.setShareData(shareContent, 3);
    }

    /**
     * Out-of-range positions and a null adapter are ignored silently, so a stale click after a
     * refresh cannot index past the list.
     */
    public static void showItemMenu(MyQuestionListActivity activity, int position) {
        BaseListAdapter adapter = activity.adapter;
        if (adapter != null && position >= 0 && position < adapter.getDataList().size()) {
            Question item = (Question) activity.adapter.getDataList().get(position);
            if (!activity.mContext.isFinishing() && item != null) {
                if (activity.itemMenuDialog == null) {
                    activity.itemMenuDialog = new QuestionDeleteDialog(activity.mContext);
                }
                QuestionDeleteDialog dialog = activity.itemMenuDialog;
                dialog.onDeleteListener = new DeleteQuestionListener(activity, item, position);
                dialog.onDeleteAllListener = new ShareQuestionListener(activity, item);
                // Evaluation is offered only while the item's evaluate state is 0.
                dialog.canEvaluate = item.getEvaluateState() == 0;
                dialog.updateList();
                activity.itemMenuDialog.onEvaluateInfoListener = new EvaluateInfoListener(activity, item, position);
                activity.itemMenuDialog.show();
                // showDeleteOne is set after show() and followed by a second updateList() so the
                // dialog redraws with the single-delete entry visible.
                activity.itemMenuDialog.showDeleteOne = true;
                activity.itemMenuDialog.updateList();
            }
        }
    }

    @Override
    public final void onUpdateQuestionList() {
        // Re-fetches from the first page after the base class handles the update.
        super.onUpdateQuestionList();
        getFirstData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThreadPoolExecutor executor = AppLogger.executor;
        TextUtils.isEmpty("onDestroy");

        dismissDialogs();
    }

    /**
     * Cancels any visible dialog and drops every reference, so the next show creates a fresh
     * dialog bound to a live context.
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
        ThreadPoolExecutor executor = AppLogger.executor;
        TextUtils.isEmpty("initChildView");
        String mineQuestions = getString(R.string.mine_questions);
        setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT, mineQuestions, "", 0);
        QuestionListAdapter questionListAdapter = new QuestionListAdapter(mContext);
        adapter = questionListAdapter;
        questionListAdapter.onItemClickListener = new ListItemActionListener(this, 3);

        bindPrimaryAdapter();
        refreshLayout.getLayout().setBackgroundResource(R.color.gray_light);
        recyclerView.setPadding(0, (int) App.instance.getResources().getDimension(R.dimen.interval_item_height), 0, 0);
        // The request below has no paging, so load-more stays off; resume-refresh keeps the list
        // current after returning from detail screens.
        setLoadMoreEnabled(false);
        setResumeRefresh(true);
    }

    /**
     * Does nothing until initPresenter has set the view model.
     */
    @Override
    public final void getFirstData() {
        MissionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            TreeMap params = ApiParams.baseParams();
            ApiCall call = ApiClient.wrap(ApiClient.service.getMyOldQuestionList("https://api.counsel.example/cgibinv5/getmyoldquestionlist", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ResponseConsumer onSuccess = new ResponseConsumer(viewModel, 6);
            ErrorResponseConsumer onError = new ErrorResponseConsumer(viewModel, 4);
            RequestObserver observer = new RequestObserver<>(onSuccess, onError);
            call.subscribe(observer);
            // The observer is kept in the view model's disposables so it is disposed together with
            // the view model.
            viewModel.disposables.add(observer);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        ThreadPoolExecutor executor = AppLogger.executor;
        TextUtils.isEmpty("initPresenter");
        viewModel = new ViewModelProvider(this).get(MissionViewModel.class);
        viewModel.listLiveData.observe(this, new QuestionListObserver(this));
        viewModel.stateLiveData.observe(this, data -> showOptionsDialog(this, data));
        viewModel.resultLiveData.observe(this, new ShareResultObserver(this, 2));
        viewModel.eventLiveData.observe(this, new ItemUpdateObserver(this, 2));
        viewModel.messageLiveData.observe(this, new MessageObserver(this, 1));
    }

    @Override
    public final void onListItemClicked(int position) {
        ArrayList dataList = (ArrayList) adapter.getDataList();
        ExecutorService executor = QuestionDetailListActivity.executor;
        // Passes the whole loaded list plus the clicked index so the detail screen can page
        // through siblings.
        QuestionDetailListActivity.Companion.start(position, dataList);
    }

    @Override
    public final void updateListViewData(List list) {
        // A null or empty result shows the empty-state view instead of clearing through the base
        // class.
        if (list != null && !list.isEmpty()) {
            super.updateListViewData(list);
        } else {
            showEmptyView(R.mipmap.ic_no_data, R.string.my_question_empty_tip_1, R.string.my_question_empty_tip_2);
        }
    }
}
