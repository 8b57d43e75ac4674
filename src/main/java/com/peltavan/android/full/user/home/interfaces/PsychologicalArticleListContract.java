/*
 * Contract for an article list screen. The view supplies the list's title and a numeric type, and
 * the abstract presenter only forwards the Activity and View to BasePresenter.
 */
package com.peltavan.android.full.user.home.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface PsychologicalArticleListContract {


    interface View extends IView {

        /**
         * 获取列表标题
         */
        String getListTitle();

        /**
         * 获取列表ID
         * @return
         */
        int getListType();
    }

    /**
     * Adds no behaviour; concrete presenters supply the loading.
     */
    abstract class AbstractPresenter extends BasePresenter<PsychologicalArticleListContract.View> {

        public AbstractPresenter(Activity activity, PsychologicalArticleListContract.View view) {
            super(activity, view);
        }
    }
}
