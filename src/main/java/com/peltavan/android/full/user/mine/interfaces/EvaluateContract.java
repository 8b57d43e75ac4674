/*
 * Links a view that supplies a level and receives a success callback to an abstract presenter,
 * whose constructor only forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface EvaluateContract {
    interface View extends IView {
        int getEvaluateLevel();

        void onEvaluateSuccess();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {
        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
