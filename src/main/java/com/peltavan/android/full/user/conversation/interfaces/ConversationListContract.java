/*
 * Declares the conversation-list presenter base, tied to a View through BasePresenter, and the
 * single callback that hands a loaded friend entity back to that view.
 */
package com.peltavan.android.full.user.conversation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ConversationListContract {
    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }

    interface View extends IView {
        void onFriendLoaded(BaseExpertFriendEntity expertFriendEntity);
    }
}
