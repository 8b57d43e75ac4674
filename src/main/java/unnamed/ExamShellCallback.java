/*
 * Passes the result of a network request to the exam screen. A JSON result reports success; any
 * event first clears the activity's requesting, verifying and uploading flags and then passes the
 * message to its failure handler.
 */
package unnamed;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import org.json.JSONObject;

public final class ExamShellCallback implements NetworkService.SendCallback {
    public final ExamShellActivity activity;

    public ExamShellCallback(ExamShellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onJsonResult(JSONObject result) {
        this.activity.onRequestSuccess();
    }

    @Override
    public final void onEvent(String event, String msg) {
        this.activity.isRequesting = false;
        this.activity.isVerifying = false;
        this.activity.isUploading = false;
        this.activity.onRequestFailed(msg);
    }
}
