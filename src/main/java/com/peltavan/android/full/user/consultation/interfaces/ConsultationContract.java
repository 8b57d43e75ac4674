/*
 * Pairs an empty view interface with an abstract presenter bound to that view, so the consultation
 * screen's presenter is built from an activity and a view.
 */
package com.peltavan.android.full.user.consultation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

public interface ConsultationContract
{
    interface View extends IView
    {
    }
    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity activity, View view)
        {
            super(activity, view);
        }
    }
}
