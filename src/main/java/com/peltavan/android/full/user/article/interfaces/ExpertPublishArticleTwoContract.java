/*
 * Declares the callbacks for entering an article: one when publishing finishes, and three for a
 * file upload, reporting success with a URL, progress as a fraction, or failure with the file
 * path.
 */
package com.peltavan.android.full.user.article.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * 专家录入文章
 */

public interface ExpertPublishArticleTwoContract {
    interface View extends IView {
        void onPublishSuccess();

        void onUploadSuccess(String msg, String url);
        void onUploadProgress(String msg, float progress);
        void onUploadFailed(String error, String filePath);
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view)
        {
            super(context, view);
        }

    }

}
