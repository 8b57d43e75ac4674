/*
 * Pairs the N template's view interface with an abstract presenter that is bound to
 * NContract.View, for NPresenter to extend.
 */
package com.peltavan.android.full.user.publics.base;

import android.app.Activity;

//使用示例
public interface NContract {
    interface View extends IView {
    }

    abstract class AbstractPresenter extends BasePresenter<NContract.View> {
        public AbstractPresenter(Activity context, View view) {
            super(context, view);
        }
    }
}
