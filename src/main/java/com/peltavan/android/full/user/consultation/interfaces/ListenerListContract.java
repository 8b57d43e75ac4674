/*
 * Declares the listener list screen's view, which gets menu entries and pages of listener records
 * and reports its search keyword and current page. The abstract presenter ties BasePresenter to
 * this view and forwards its constructor arguments.
 */
package com.peltavan.android.full.user.consultation.interfaces;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.entity.ExpertMenuEntity;
import com.peltavan.android.full.user.consultation.entity.ListenerRecordEntity;
import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

import java.util.List;

public interface ListenerListContract
{
    interface View extends IView
    {
        void updateMenuView(List<ExpertMenuEntity> menuList);

        /** The list's keyword: "all" for the whole list, else the searched text (not Activity.getTitle). */
        String getSearchTitle();

        int getCurrentPage();

        void updateRecordList(List<ListenerRecordEntity> recordList);
    }
    abstract class AbstractPresenter extends BasePresenter<View>
    {
        public AbstractPresenter(Activity activity, View view)
        {
            super(activity, view);
        }
    }
}
