/*
 * Drives the personal page: refreshing the logged-in user's profile, logging out and saving a
 * note. refreshUser checks connectivity and login before fetching. The fetched user, with its
 * QingSu data and both image lists attached, is saved to the local user database, and the view is
 * told to redraw. Logging out and saving a note each send one request and report back to the view.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.interfaces.MineContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

public class MineAbstractPresenter extends MineContract.AbstractPresenter {
    public MineAbstractPresenter(Activity context, MineContract.View view) {
        super(context, view);
    }

    public void refreshUser(boolean isLoadData) {
        // When offline a message is shown, and a logged-out user returns silently. Neither case
        // sends a request.
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        if (!DataUserPreferences.getInstance().isLogin()) {
            return;
        }
        fetchUserInfo(isLoadData);
    }

    /**
     * 请求 获取个人资料
     */
    private void fetchUserInfo(boolean isLoadData) {
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<UserEntity>(context, view) {
            @Override
            public void onResult(UserEntity result) {
                // 数据下载成功
                UserEntity user = result.getData().getInfo();
                // The image lists arrive next to the info object in the response. They are
                // attached to the user before saving so that the saved record carries them.
                user.setQingSu(result.getData().getInfo().getQingSu());
                user.setImgs(result.getData().getImgs());
                user.setAuthImgs(result.getData().getAuthImgs());
                // Saving happens before the view check, so the local record is updated even if the
                // view is gone.
                UserDataBaseManagerAbstract.getInstance().save(user);
                if (view == null) {
                    return;
                }
                view.updateView();
            }

            // Errors are ignored: the view is not updated and the local record stays as it was.
            @Override
            protected void handleCommonException(CommonException e) {

            }

            @Override
            protected void handleUserException(CommonException e) {

            }
        };
        // isLoadData is passed to applySchedulers, where the other requests in this document pass
        // true.
        DataCenter.getInstance().getMyInfo().compose(RxUtils.applySchedulers(isLoadData, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    public void logout() {
        requestLogout();
    }

    /**
     * 请求 退出登录
     */
    private void requestLogout() {
        // All three outcomes call showLoading2, so the view proceeds the same way whether or not
        // the server accepted the logout.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                view.showLoading2();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoading2();
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                view.showLoading2();
            }
        };
        DataCenter.getInstance().logout().compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }

    public void saveNote(String note) {
        requestNote(note);
    }

    /**
     * 请求 关联微信
     */
    private void requestNote(String note) {
        // Success hides the loading state. On errors, only a non-empty server message is shown.
        BaseSubscriber mInfoSubscriber = new BaseSubscriber<ResBase>(context, view) {
            @Override
            public void onResult(ResBase result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
            }

            @Override
            protected void handleCommonException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }

            @Override
            protected void handleUserException(CommonException e) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showMsg(e.getErrorMessage());
                }
            }
        };
        // The note text is sent through the bindWeixin endpoint.
        DataCenter.getInstance().bindWeixin(note).compose(RxUtils.applySchedulers(true, this.view)).subscribe(mInfoSubscriber);

        rxManage.add((Disposable) mInfoSubscriber);
    }
}
