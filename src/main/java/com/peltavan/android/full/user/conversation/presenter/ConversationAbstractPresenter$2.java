/*
 * Subscriber for a request whose ResBase result tells the presenter's view that blacklisting a
 * friend succeeded. Both error handlers show the exception message only when it is non-empty, so a
 * blank error gives the user no feedback. Each callback first checks presenter.view and does
 * nothing when it is null.
 */
package com.peltavan.android.full.user.conversation.presenter;

import android.text.TextUtils;

import com.peltavan.android.full.user.conversation.interfaces.ConversationContract;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;

    class ConversationAbstractPresenter$2 extends BaseSubscriber<ResBase> {
        /**
         * Read on every callback, so it must be set before the request completes.
         */
        ConversationAbstractPresenter presenter;

        @Override
        protected void handleCommonException(CommonException e) {
            if (presenter.view == null) {
                return;
            }
            if (!TextUtils.isEmpty(e.getMsg())) {
                presenter.view.showMsg(e.getMsg());
            }
        }

        @Override
        protected void handleUserException(CommonException e) {
            if (presenter.view == null) {
                return;
            }
            if (!TextUtils.isEmpty(e.getMsg())) {
                presenter.view.showMsg(e.getMsg());
            }
        }

        @Override
        public void onResult(ResBase resBase) {
            if (presenter.view == null) {
                return;
            }
            presenter.view.blackFriendSuccess();
        }

        protected ConversationAbstractPresenter$2() {
            super(null, null);
        }
    }
