/*
 * Submits a user note (id, title, content) to the server through DataCenter.addUserBak and reports
 * the outcome to the view. submitNote checks for a view and a connection before postNote builds
 * the subscriber. Failures show only non-empty server messages, and success calls onNotesSaved.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.interfaces.UserNotesContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class UserNotesPresenter extends UserNotesContract.AbstractPresenter {

    public UserNotesPresenter(Activity context, UserNotesContract.View view) {
        super(context, view);
    }

    public void submitNote(String id, String title, String content) {
        // The view is checked before the connectivity test, so without a view nothing happens and
        // no request is sent.
        if (view == null){
            return;
        }
        if (!NetworkUtils.isConnected()) {
            // Offline, the note is not kept for later; the user sees net_empty_tip_2 and has to
            // submit again.
            view.showMsg(R.string.net_empty_tip_2);
            return;
        }
        postNote(id,title,content);
    }

    private void postNote(String mId,String mSubject,String mContent) {
        BaseSubscriber<ResBase> observer = new BaseSubscriber<ResBase>(context, view){
            @Override
            protected void handleCommonException(CommonException ce) {
                if (UserNotesPresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserNotesPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (UserNotesPresenter.this.view == null){
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserNotesPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (UserNotesPresenter.this.view == null){
                    return;
                }
                // Success carries no data to the view; the response body is not inspected.
                UserNotesPresenter.this.view.onNotesSaved();
            }
        };
        DataCenter.getInstance().addUserBak(mId,mSubject,mContent)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        // Registered with rxManage, like each request in these presenters, so the request joins
        // the presenter's managed subscriptions.
        rxManage.add((Disposable) observer);
    }
}
