/*
 * Declares the publish screen's contract: the view is told when publishing succeeds and is handed
 * a ClassIdEntity to show, and the abstract presenter only binds an Activity to that view.
 */
package com.peltavan.android.full.user.shotvideo.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.shotvideo.entity.ClassIdEntity;

public interface ExpertPublishShotVideoContract {
    interface View extends IView {

        void onPublishSuccess();

        void showClassIds(ClassIdEntity data);

    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
