/*
 * Concrete presenter for the N template that just hands the activity and view to its base class.
 */
package com.peltavan.android.full.user.publics.base;

import android.app.Activity;

//使用示例
public class NPresenter extends NContract.AbstractPresenter {

    public NPresenter(Activity activity, NContract.View view) {
        super(activity, view);
    }
}
