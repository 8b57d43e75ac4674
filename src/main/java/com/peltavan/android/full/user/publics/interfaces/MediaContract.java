/*
 * Declares an empty view interface and an abstract presenter bound to it, with no operations
 * defined.
 */
package com.peltavan.android.full.user.publics.interfaces;

import com.peltavan.android.full.user.publics.base.BasePresenter;
import com.peltavan.android.full.user.publics.base.IView;

/**
 * 音视频合约类
 */

public interface MediaContract {

    interface View extends IView {
    }

    abstract class AbstractPresenter extends BasePresenter<MediaContract.View> {

    }
}
