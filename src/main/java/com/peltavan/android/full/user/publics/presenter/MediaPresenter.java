/*
 * Empty subclass; all of its behavior comes from MediaContract.AbstractPresenter.
 */
package com.peltavan.android.full.user.publics.presenter;

import com.peltavan.android.full.user.publics.interfaces.MediaContract;

public class MediaPresenter extends MediaContract.AbstractPresenter {
}
