/*
 * Fetches an expert's friend info for a chat, caches it locally and reports it to the
 * ConversationContract view. requestFriendInfo hands off to subscribeFriendInfo, which builds a
 * subscriber, runs DataCenter's getExpertTalkInfo through RxUtils schedulers and registers the
 * subscriber with rxManage. On success the entity is saved before the view is told; on a common or
 * user error the view gets a message and onFriendInfo with null, so either outcome reaches
 * onFriendInfo. refreshAll is carried unchanged to the view.
 */
package com.peltavan.android.full.user.conversation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.conversation.interfaces.ConversationContract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class ConversationAbstractPresenter extends ConversationContract.AbstractPresenter {
    public ConversationAbstractPresenter(Activity context, ConversationContract.View view) {
        super(context, view);
    }

    private void subscribeFriendInfo(String expertId, boolean refreshAll) {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity expertFriendEntity) {
                // Saving happens before the view check, so the entity is cached even when the view
                // has gone.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(expertFriendEntity.getExpertFriend());
                if (ConversationAbstractPresenter.this.view == null) return;
                ConversationAbstractPresenter.this.view
                        .onFriendInfo(expertFriendEntity.getExpertFriend(), refreshAll);
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (ConversationAbstractPresenter.this.view == null) return;
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ConversationAbstractPresenter.this.view.showMsg(e.getMsg());
                } else {
                    ConversationAbstractPresenter.this.view
                            .showMsg(R.string.get_user_info_fail_toast);
                }
                // A null entity signals failure; the shown text falls back to
                // get_user_info_fail_toast when the exception has no message.
                ConversationAbstractPresenter.this.view.onFriendInfo(null, refreshAll);
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ConversationAbstractPresenter.this.view == null) return;
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ConversationAbstractPresenter.this.view.showMsg(e.getMsg());
                } else {
                    ConversationAbstractPresenter.this.view
                            .showMsg(R.string.get_user_info_fail_toast);
                }
                ConversationAbstractPresenter.this.view.onFriendInfo(null, refreshAll);
            }
        };
        DataCenter.getInstance().getExpertTalkInfo(expertId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);
        // Added to rxManage so this subscription is tracked together with the presenter's other
        // requests.
        rxManage.add((Disposable) subscriber);
    }

    public void requestFriendInfo(String expertId, boolean refreshAll) {
        subscribeFriendInfo(expertId, refreshAll);
    }
}
