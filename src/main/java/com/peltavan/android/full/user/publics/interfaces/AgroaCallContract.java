package com.peltavan.android.full.user.publics.interfaces;

import android.content.Context;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;
import com.peltavan.android.full.user.publics.entity.AgroaCallIdEntity;

/**
 * 极语音视频时间统计
 */

public interface AgroaCallContract {

    interface View extends IView {

        void onAgroaCallSuccess(AgroaCallIdEntity agroaCallIdEntity);

        void setMaxTime();

        void onPresenterDestroy();

    }

    abstract class AbstractPresenter extends BasePresenter<View> {

        public AbstractPresenter(Context context, View view) {
            super(context, view);
        }
    }

}
