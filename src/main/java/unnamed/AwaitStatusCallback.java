package unnamed;

import org.json.JSONObject;

/**
 * The proctor server's await_status answer for a user whose ID card is on file: the exam entry
 * that is ready for them opens in the exam shell; otherwise, or on an error event, its message is
 * shown.
 */
public final class AwaitStatusCallback implements NetworkService.SendCallback {
    public final ProctorExamBridge bridge;
    public final int certCateId;
    public final String certName;
    public final int attemptsLeft;

    public AwaitStatusCallback(ProctorExamBridge bridge, int certCateId, String certName, int attemptsLeft) {
        this.bridge = bridge;
        this.certCateId = certCateId;
        this.certName = certName;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public void onJsonResult(JSONObject obj) {
        int entryId = obj.optInt("entry_id");
        if (entryId <= 0) {
            bridge.showToast(obj.optString("msg"));
            return;
        }
        bridge.checkUploadInfo(entryId, obj.optInt("mode"), obj.optString("exam_api_base"));
    }

    @Override
    public void onEvent(String event, String message) {
        bridge.showToast(message);
    }
}
