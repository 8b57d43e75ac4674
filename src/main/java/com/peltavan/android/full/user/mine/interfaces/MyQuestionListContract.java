/*
 * Links a paged question-list view to an abstract presenter base. A presenter reports counts,
 * results and page position back through the view, and the constructor only forwards the Activity
 * and view.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.List;

public interface MyQuestionListContract {
    interface View extends IView {

        void showQuestionCount(int totalPage, int pageIndex, int pageSize);

        /**
         * Receives one question result together with a list of experts and the total page count.
         */
        void showQuestionList(BaseQuestionEntity baseQuestionEntity, List<BaseExpertFriendEntity> expertFriendEntityList, int totalPage);

        void updatePage(int pageIndex, int pageSize);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }

    }
}
