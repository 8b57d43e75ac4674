/*
 * Concrete presenter for the L template that only passes the activity and view to its base class.
 */
package com.peltavan.android.full.user.publics.base;

import android.app.Activity;

//使用模板
public class LPresenter extends LContract.AbstractPresenter {

    public LPresenter(Activity activity, LContract.View view) {
        super(activity, view);
    }
}
