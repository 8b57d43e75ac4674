/*
 * Declares the expert list screen's view, which receives menu entries and reports its title,
 * current page and page type. It also gives an abstract presenter that binds BasePresenter to that
 * view and forwards its constructor arguments.
 */
package com.peltavan.android.full.user.consultation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

import java.util.List;

public interface ExpertListContract
{
    interface View extends IView
    {
        void updateMenuView(List<ExpertMenuEntity> menuList);

        String getTitle();

        int getCurrentPage();

        int getPageType();
    }
    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity activity, View view)
        {
            super(activity, view);
        }
    }
}
