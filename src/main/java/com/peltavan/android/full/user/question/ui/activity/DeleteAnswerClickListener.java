/*
 * Confirms or cancels deleting an answer from a dialog shown over the question detail list. Both
 * buttons key on the activity's lastAid. OK looks up the pending delete stored under that key and,
 * if the view model and both ids are present, sends the delete request on the IO scheduler and
 * handles its result on the main thread. Cancel removes the pending entry instead.
 */
package com.peltavan.android.full.user.question.ui.activity;

import android.text.TextUtils;
import android.view.View;

import java.util.TreeMap;

import unnamed.ApiObservable;
import unnamed.ComposeDialog;
import unnamed.DeleteAnswerError;
import unnamed.DeleteAnswerSuccess;
import unnamed.GeiliApi;
import unnamed.LambdaSubscriber;
import unnamed.LoginViewModel;
import unnamed.MapSupport;
import unnamed.SchedulerProvider;
import unnamed.Schedulers;

public final class DeleteAnswerClickListener implements ComposeDialog.DialogClickListener {
    public final QuestionDetailListActivity activity;

    public DeleteAnswerClickListener(QuestionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtOkClick(View view) {
        String lastAid = activity.lastAid;
        // Each missing piece ends the click silently: no request is sent and the pending entry
        // stays in the map.
        if (lastAid == null) {
            return;
        }
        QuestionDetailListActivity.PendingDelete pending = (QuestionDetailListActivity.PendingDelete) activity.pendingMessages.get(lastAid);
        if (pending == null) {
            return;
        }
        LoginViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            return;
        }
        String qid = pending.qid;
        String aid = pending.aid;

        if (TextUtils.isEmpty(qid) || TextUtils.isEmpty(aid)) {
            return;
        }
        GeiliApi.getInstance();
        // The parameter map starts from the current time in milliseconds, then gets the question
        // and answer ids.
        TreeMap<String, String> params = MapSupport.createParams(System.currentTimeMillis());
        params.put("qid", qid);
        params.put("aid", aid);
        ApiObservable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.deleteAnswer("https://api.service.example/cgibinv5/deleteanswer", params))
                .subscribeOn(Schedulers.IO).observeOn(SchedulerProvider.mainThread());
        // Both handlers get the view model, the question id and lastAid, and the success handler
        // also gets the answer id.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(
                new DeleteAnswerSuccess(viewModel, qid, lastAid, aid),
                new DeleteAnswerError(viewModel, qid, lastAid)
        );
        observable.subscribe(subscriber);
        // Adding the subscriber to the view model's disposables lets the view model dispose the
        // request along with its other subscriptions.
        viewModel.disposables.add(subscriber);
    }

    @Override
    public void onBtCancelClick(View view) {
        String lastAid = activity.lastAid;
        if (lastAid != null) {
            activity.pendingMessages.remove(lastAid);
        }
    }
}
