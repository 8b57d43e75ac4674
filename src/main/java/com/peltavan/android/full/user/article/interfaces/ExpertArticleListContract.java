/*
 * Declares the article list's view and presenter base. The view reports its list type and is told
 * when an article has been deleted, collected or liked. The presenter base binds that view to an
 * Activity.
 */
package com.peltavan.android.full.user.article.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * 在线和离线文章 列表
 */

public interface ExpertArticleListContract {
    interface View extends IView {
        int getListType();// 1离线  0在线
        void onArticleDeleted(String id);
        void onArticleCollected(String id);
        void onArticleLiked(String id);
    }

    abstract class AbstractPresenter extends BasePresenter<ExpertArticleListContract.View> {

        public AbstractPresenter(Activity context, ExpertArticleListContract.View view)
        {
            super(context, view);
        }

    }

}
