/*
 * Declares the chat screen's presenter base, tied to a View through BasePresenter, and the
 * callbacks it reports to: friend info, and success of blacklisting or un-blacklisting a friend.
 */
package com.peltavan.android.full.user.conversation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ConversationContract {
    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }

    interface View extends IView {
        /**
         * Gets a null entity when the friend lookup fails, with refreshAll echoed from the
         * request.
         */
        void onFriendInfo(BaseExpertFriendEntity expertFriendEntity, boolean refreshAll);

        void blackFriendSuccess();

        void unBlackFriendSuccess();
    }
}
