/*
 * Fetches one article by id from DataCenter and hands the article inside the response to the view.
 * loadArticle ignores an empty id. Both failure paths show the error message when it is non-empty,
 * and a result that arrives after the view is gone is logged and dropped. The subscription is
 * added to rxManage.
 */
package com.peltavan.android.full.user.article.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.article.entity.ExpertArticleEntity;
import com.peltavan.android.full.user.article.interfaces.ExpertPublishArticleOneContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

/**
 * 获取单篇文章
 */

public class ExpertPublishArticleOnePresenter extends ExpertPublishArticleOneContract.AbstractPresenter {
    /**
     * Log tag used when a result arrives with the view already null.
     */
    private static final String TAG2 = ExpertPublishArticleOnePresenter.class.getCanonicalName();

    public ExpertPublishArticleOnePresenter(Activity context, ExpertPublishArticleOneContract.View view) {
        super(context, view);
    }

    public void loadArticle(String articleId) {
        // A null or empty id starts no request and gives the view no feedback.
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        BaseSubscriber subscriber = new BaseSubscriber<ExpertArticleEntity>(context, view) {
            @Override
            protected void handleCommonException(CommonException e) {
                if (ExpertPublishArticleOnePresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertPublishArticleOnePresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (ExpertPublishArticleOnePresenter.this.view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getMsg())) {
                    ExpertPublishArticleOnePresenter.this.view.showMsg(e.getMsg());
                }
            }

            @Override
            public void onResult(ExpertArticleEntity response) {
                if (ExpertPublishArticleOnePresenter.this.view == null) {
                    LogUtils.logError(TAG2, "mView isNull");
                    return;
                }

                // The view receives the entity returned by response.getData(), not the response
                // object itself.
                ExpertPublishArticleOnePresenter.this.view.showArticle(response.getData());
            }
        };

        DataCenter.getInstance()
                .getOneArticle(articleId)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(subscriber);
        rxManage.add((Disposable) subscriber);
    }

}
