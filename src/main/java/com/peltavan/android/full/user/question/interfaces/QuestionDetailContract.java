package com.peltavan.android.full.user.question.interfaces;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * Contract for the question detail screen: the view hears of a finished upload.
 */
public interface QuestionDetailContract {
    interface View extends IView {
        void onUploadSuccess(String data);
    }
    abstract class AbstractPresenter extends BasePresenter<View>{
    }
}
