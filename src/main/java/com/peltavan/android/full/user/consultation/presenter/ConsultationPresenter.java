/*
 * Concrete presenter for the consultation screen; it adds nothing and only passes the activity and
 * view to the base class.
 */
package com.peltavan.android.full.user.consultation.presenter;

import android.app.Activity;

import com.peltavan.android.full.user.consultation.interfaces.ConsultationContract;

public class ConsultationPresenter extends ConsultationContract.AbstractPresenter
{
    public ConsultationPresenter(Activity activity, ConsultationContract.View view)
    {
        super(activity, view);
    }
}
