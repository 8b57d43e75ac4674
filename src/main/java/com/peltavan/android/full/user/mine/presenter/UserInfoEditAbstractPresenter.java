/*
 * Backs a profile-edit screen: it refreshes the logged-in user's info from the server into the
 * local user database, submits single profile fields or the nickname, and logs out. It also
 * uploads an image file and then saves the resulting path as a profile field. The upload is
 * two-step and stateful. setFieldAndUpload stores the target field in editedField and starts the
 * upload with this presenter as the DataCenter listener; onUploadSuccess later submits that field
 * with the uploaded path through submitField. Every network call uses a BaseSubscriber with view
 * null checks, RxUtils.applySchedulers and registration in rxManage.
 */
package com.peltavan.android.full.user.mine.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.entity.UserEntity;
import com.peltavan.android.full.user.mine.interfaces.UserInfoEditContract;
import com.peltavan.android.full.user.publics.network.DataCenter;
import com.peltavan.android.full.user.publics.util.LogUtils;
import unnamed.NetworkUtils;
import com.peltavan.android.netlib.base.BaseSubscriber;
import com.peltavan.android.netlib.bean.ResBase;
import com.peltavan.android.netlib.http.exception.CommonException;
import com.peltavan.android.netlib.util.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class UserInfoEditAbstractPresenter extends UserInfoEditContract.AbstractPresenter implements DataCenter.OnAsyncUpLoadListener {
    /**
     * Log tag, used only when an upload starts.
     */
    private static final String TAG9 = UserInfoEditAbstractPresenter.class.getName();

    /**
     * Field name carried from setFieldAndUpload to the asynchronous upload callback. It holds only
     * the most recent field, so a second upload started before the first finishes sends the first
     * result to the second field.
     */
    private String editedField;

    public UserInfoEditAbstractPresenter(Activity context, UserInfoEditContract.View view) {
        super(context, view);
    }

    @Override
    public void onUploadSuccess(String filePath, String fileName) {
        // The field is submitted before the view check, so the server update still happens if the
        // screen is gone. The field's new value is the uploaded filePath: editedField "f" and path
        // "x/y.jpg" lead to updateUserInfo("f", "x/y.jpg").
        saveField(editedField, filePath);

        if (view == null) {
            return;
        }
        view.dismissLoading();
    }

    @Override
    public void onUploadFailure(String fileName) {
        if (view == null) {
            return;
        }
        // Dismisses the loading shown by uploadAvatar before showing fail_upload. uploadAvatar
        // also calls this for a missing file, before any loading was shown.
        view.dismissLoading();
        view.showMsg(R.string.fail_upload);
    }

    @Override
    public void onProgress2(PutObjectRequest request, long currentSize, long totalSize) {
    }

    public void logout() {
        requestLogout();
    }

    /**
     * Needs both a connection and a logged-in user; when not logged in it returns silently, with
     * no message.
     */
    public void refreshUserInfo() {
        if (!NetworkUtils.isConnected()) {
            view.showMsg(R.string.net_empty_tip_1);
            return;
        }
        if (!DataUserPreferences.getInstance().isLogin()) {
            return;
        }
        fetchUserInfo();
    }

    public void saveNickname(String nickname) {
        submitInfo(nickname);
    }

    public void saveField(String field, String value) {
        submitField(field, value);
    }

    public void setFieldAndUpload(String field, String path) {
        // editedField must be set before the upload starts, because onUploadSuccess reads it to
        // know which field receives the path.
        editedField = field;
        uploadAvatar(path);
    }

    private void fetchUserInfo() {
        BaseSubscriber<UserEntity> observer = new BaseSubscriber<UserEntity>(context, view) {
            // Both error handlers are empty, so a failed refresh leaves the stored user data and
            // the view unchanged and shows no message.
            @Override
            protected void handleCommonException(CommonException ce) {
            }

            @Override
            protected void handleUserException(CommonException ce) {
            }

            @Override
            public void onResult(UserEntity userEntity) {
                // Merges the response into one entity: the info object takes the image and auth
                // image lists from the surrounding data. The merged info is then saved locally
                // before the view check, so the database is updated even when the view is gone.
                UserEntity info = userEntity.getData().getInfo();
                info.setQingSu(userEntity.getData().getInfo().getQingSu());
                info.setImgs(userEntity.getData().getImgs());
                info.setAuthImgs(userEntity.getData().getAuthImgs());
                UserDataBaseManagerAbstract.getInstance().save(info);

                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                UserInfoEditAbstractPresenter.this.view.updateView();
            }
        };
        DataCenter.getInstance().getMyInfo()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }

    private void requestLogout() {
        BaseSubscriber<ResBase> observer = new BaseSubscriber<ResBase>(context, view) {

            @Override
            protected void handleCommonException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                } else {
                    // With a view present, a logout failure always shows something: the server
                    // message when there is one, otherwise the generic logout-fail text.
                    UserInfoEditAbstractPresenter.this.view.showMsg(R.string.user_logout_fail_toast);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                } else {
                    UserInfoEditAbstractPresenter.this.view.showMsg(R.string.user_logout_fail_toast);
                }
            }

            @Override
            public void onResult(ResBase result) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // A successful logout is reported only through onEditSuccess; no local user state
                // is cleared here.
                UserInfoEditAbstractPresenter.this.view.onEditSuccess();
            }
        };
        DataCenter.getInstance().userLogout()
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }


    private void submitInfo(String nike) {
        BaseSubscriber<ResBase> observer = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                UserInfoEditAbstractPresenter.this.view.showSaving();
            }
        };
        // The nickname is sent as the profile's "nickname" field; success only calls showSaving on the view.
        DataCenter.getInstance().updateUserInfo("nickname", nike)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }

    private void submitField(String field, String value) {
        BaseSubscriber<ResBase> observer = new BaseSubscriber<ResBase>(context, view) {
            @Override
            protected void handleCommonException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            protected void handleUserException(CommonException ce) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // 显示错误提示
                String msg = ce.getErrorMsg();
                if (!TextUtils.isEmpty(msg)) {
                    UserInfoEditAbstractPresenter.this.view.showMsg(msg);
                }
            }

            @Override
            public void onResult(ResBase entity) {
                if (UserInfoEditAbstractPresenter.this.view == null) {
                    return;
                }
                // On success the view gets the same field and value that were sent, not data read
                // from the response.
                UserInfoEditAbstractPresenter.this.view.updateInfo(field, value);
            }
        };
        // Generic single-field update; submitInfo uses the same call with the fixed nickname
        // field.
        DataCenter.getInstance().updateUserInfo(field, value)
                .compose(RxUtils.applySchedulers(true, view))
                .subscribe(observer);
        rxManage.add((Disposable) observer);
    }

    private void uploadAvatar(String path) {
        File file = new File(path);
        // A missing file is reported as a failed upload.
        if (!file.exists()) {
            onUploadFailure(path);
            return;
        }
        // With no view, the upload is never started, so no callback reaches the listener and
        // editedField stays set for the next upload.
        if (view == null) {
            return;
        }
        // This loading indicator is dismissed by onUploadSuccess or onUploadFailure.
        view.showLoading(context.getString(R.string.uploading_page_tip));
        LogUtils.log(TAG9, "fileName" + file.getName());
        // The presenter passes itself as the listener, so the outcome comes back through
        // onUploadSuccess or onUploadFailure.
        DataCenter.getInstance().uploadFile(path, this);
    }

}
