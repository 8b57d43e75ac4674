/*
 * Loads one expert's friend info for the conversation list, caches it and passes it to the list
 * view through onFriendLoaded. The request runs through DataCenter and RxUtils schedulers like the
 * chat presenter, and its subscriber is added to rxManage.
 */
package com.peltavan.android.full.user.conversation.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.conversation.interfaces.ConversationListContract;
import com.peltavan.android.full.user.mine.entity.ExpertFriendEntity;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class ConversationListPresenter extends ConversationListContract.AbstractPresenter {
    public ConversationListPresenter(Activity context, ConversationListContract.View view) {
        super(context, view);
    }

    private void subscribeConversationFriend(String expertId) {
        BaseSubscriber subscriber = new BaseSubscriber<ExpertFriendEntity>(context, view) {
            @Override
            public void onResult(ExpertFriendEntity expertFriendEntity) {
                // Saved to the local friend table first, then handed to the view.
                FriendInfoDataBaseManagerAbstract.getInstance().saveFriendInfo(expertFriendEntity.getExpertFriend());
                ConversationListPresenter.this.view
                        .onFriendLoaded(expertFriendEntity.getExpertFriend());
            }

            // Both error handlers are empty, so a failed load shows nothing and the view receives
            // no callback.
            @Override
            protected void handleCommonException(CommonException e) {
            }

            @Override
            protected void handleUserException(CommonException e) {
            }
        };
        DataCenter.getInstance().getExpertTalkInfo(expertId)
                .compose(RxUtils.applySchedulers(false, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

    public void requestConversationFriend(String expertId) {
        subscribeConversationFriend(expertId);
    }
}
