package com.peltavan.android.full.user.question.interfaces;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * Empty contract for the question detail screen; it adds nothing beyond IView and BasePresenter.
 */
public interface QuestionDetailContract {
    interface View extends IView {
    }
    abstract class AbstractPresenter extends BasePresenter<View>{
    }
}
