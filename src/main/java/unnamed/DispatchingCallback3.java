/*
 * Serves as four different callbacks, each of which reads target as its own type. accept posts an
 * error message, an API message, user info or a null result to the LiveData of a view model,
 * chosen by kind. createException throws a ContentException built from target as a String.
 * onImageAvailable queues the latest image on a camera controller, and a() updates a button's
 * content description through EndIconUtils. A target of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.material.internal.CheckableImageButton;

public final class DispatchingCallback3 implements Consumer2, ExceptionFactory, CheckableImageButton.b, ImageUtils.Listener {
    public final int kind;
    public final Object target;

    public DispatchingCallback3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.material.internal.CheckableImageButton.b
    public void a() {
        // Passes the button in field g, field o and the button's current content description to
        // EndIconUtils.
        com.google.android.material.textfield.a delegate = (com.google.android.material.textfield.a) this.target;
        CheckableImageButton checkableImageButton = delegate.g;
        EndIconUtils.applyContentDescription(checkableImageButton, delegate.o, checkableImageButton.getContentDescription());
    }

    @Override // unnamed.Consumer2
    public void accept(Object value) {
        int kind = this.kind;
        Object owner = this.target;
        // Kinds 1, 2 and any value not listed here take the default branch.
        switch (kind) {
            case 0: {
                PageListState pageListState = (PageListState) owner;
                Throwable error = (Throwable) value;
                Application application = pageListState.application;
                String message = ErrorMessages.getMessage(application, error);
                // TextUtils.isEmpty also covers null, so a missing message posts nothing.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                pageListState.errorMessage.postValue(message);
                return;
            }
            case 3: {
                ExpertMyViewModel expertMyViewModel = (ExpertMyViewModel) owner;
                ApiResponse2 apiResponse = (ApiResponse2) value;
                // A null or empty msg is dropped, so no blank toast text is posted.
                if (TextUtils.isEmpty(apiResponse.msg)) {
                    return;
                }
                expertMyViewModel.toastMessage.postValue(apiResponse.msg);
                return;
            }
            case 4: {
                RequestViewModel requestViewModel = (RequestViewModel) owner;
                // The view model turns the throwable into text itself; an empty result posts
                // nothing.
                String message = requestViewModel.getErrorMessage((Throwable) value);
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                requestViewModel.errorMessage.postValue(message);
                return;
            }
            case 5: {
                UserInfoErrorHandler userInfoErrorHandler = (UserInfoErrorHandler) owner;
                Expert expert = (Expert) value;
                // The UserInfoManager singleton is updated before the LiveData is posted.
                // getUserInfo is called once for each.
                UserInfoManager.getInstance().setUserInfo(expert.getUserInfo());
                userInfoErrorHandler.userInfo.postValue(expert.getUserInfo());
                return;
            }
            default: {
                SubmitViewModel submitViewModel = (SubmitViewModel) owner;
                // Posts null whatever value arrives.
                submitViewModel.submitResult.postValue(null);
                return;
            }
        }
    }

    @Override // unnamed.ExceptionFactory
    public Object createException() {
        // Never returns normally: it always throws, so the Object result is never produced.
        throw new ContentException((String) this.target);
    }

    @Override // unnamed.ImageUtils.Listener
    public void onImageAvailable(ImageUtils imageUtils) {
        CameraZslController cameraZslController = (CameraZslController) this.target;
        try {
            androidx.camera.core.d image = imageUtils.acquireLatestImage();
            // A null image means none was available, and nothing is queued.
            if (image != null) {
                cameraZslController.reprocessingQueue.enqueue(image);
            }
        } catch (IllegalStateException e) {
            CameraLog.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }
}
