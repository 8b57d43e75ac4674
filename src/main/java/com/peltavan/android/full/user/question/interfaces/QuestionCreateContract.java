/*
 * Defines the create-question screen contract. Its view is told the new question id once creation
 * succeeds, and its abstract presenter binds an Activity and that view through BasePresenter.
 */
package com.peltavan.android.full.user.question.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface QuestionCreateContract {
    interface View extends IView {
        /**
         * @Description: TODO 提问成功
         */
        void onQuestionCreated(String questionId);
    }

    abstract class AbstractPresenter extends BasePresenter<View>{
        public AbstractPresenter(Activity context, View view) {
            super(context,view);
        }
    }
}
