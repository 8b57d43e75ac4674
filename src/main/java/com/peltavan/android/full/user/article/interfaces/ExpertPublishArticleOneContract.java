/*
 * Declares the single-article screen's view, which receives one BaseExpertArticleEntity to show,
 * and a presenter base bound to an Activity and that view.
 */
package com.peltavan.android.full.user.article.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.article.entity.BaseExpertArticleEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * 文章详情
 */

public interface ExpertPublishArticleOneContract {
    interface View extends IView {
        void showArticle(BaseExpertArticleEntity entity);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view)
        {
            super(context, view);
        }

    }

}
