/*
 * A single callback class whose behaviour depends on the type and target given at construction. As
 * a consumer, type 1 fills an IdCardUploadActivity's expiry field from an OCR response. Every
 * other type posts the edit-success message and a true publishing flag on an ImageUploadViewModel.
 * As an image-read callback, it hands the latest camera image to an iy0 listener, or reports a
 * failure for the listener's pending request.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

public final class CardScanResultHandler implements uv3.a, tf1 {

    public final int type;
    public final Object target;

    public CardScanResultHandler(Object object, int id) {
        this.type = id;
        this.target = object;
    }

    @Override
    public void accept(Object data) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            default:
                // report the successful edit
                ImageUploadViewModel viewModel = (ImageUploadViewModel) target;
                ApiResponse2 data0 = (ApiResponse2) data;

                viewModel.errorMessage.postValue(viewModel.context.getString(R.string.user_info_edit_success));
                viewModel.publishing.postValue(true);
                break;
            case 1:
                // handle OCR card result
                IdCardUploadActivity activity = (IdCardUploadActivity) target;
                ApiDataResponse response = (IdCardOcrResponse) data;
                int initialValue = IdCardUploadActivity.INITIAL_VALUE;

                activity.setStatusText("");
                // A null response or null data gives an empty date, which leads to the toast
                // branch below.
                String expireData = ((response == null || response.getData() == null) ? "" : ((IdCardOcrResponse.Data) response.getData()).getExpiryDate());
                // A recognised date fills the field only when the field is empty, so user input is
                // never overwritten. If a date is recognised but the field already has text,
                // nothing happens.
                if (!TextUtils.isEmpty(expireData) && activity.expireInput.getText().length() == 0) {
                    activity.expireInput.setText(expireData);
                } else if (TextUtils.isEmpty(expireData)) {
                    ToastUtils.show("有效期识别失败，请手动填写");
                }
                break;
        }
    }

    // camera call image read result
    @Override
    public void c(uv3 oriImage) {
        final iy0 bestEffortOnCaptureResultListener = (iy0) target;
        try {
            androidx.camera.core.d image;
            // a() may return null or throw IllegalStateException. Both paths report the same
            // failure message, and only the thrown case attaches the exception as the cause.
            image = oriImage.a();
            if (image != null) {
                bestEffortOnCaptureResultListener.b(image);
                return;
            }
            f56 request = bestEffortOnCaptureResultListener.a;
            // With no pending request the failure is dropped, because there is nothing to report
            // it against.
            if (request != null) {
                bestEffortOnCaptureResultListener.d(new j40(request.a, new cu3("Failed to acquire latest image", null)));
            }
        } catch (IllegalStateException e) {
            f56 failedRequest = bestEffortOnCaptureResultListener.a;
            if (failedRequest != null) {
                bestEffortOnCaptureResultListener.d(new j40(failedRequest.a, new cu3("Failed to acquire latest image", e)));
            }
        }
    }

}
