/*
 * Links a view with a single notes-saved callback to an abstract presenter base, whose constructor
 * only forwards the Activity and view to BasePresenter.
 */
package com.peltavan.android.full.user.mine.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface UserNotesContract {
    interface View extends IView {

        void onNotesSaved();
    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }

    }
}
