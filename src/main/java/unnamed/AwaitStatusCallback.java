package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The proctor server's await_status answer for a user whose ID card is on file: the entry of the
 * category asked for, among those ready for the user, opens in the exam shell; otherwise, or on an
 * error event, the message is shown.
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

    /** The entry of this category among the ones ready for the user, else the answer's message. */
    @Override
    public void onJsonResult(JSONObject result) {
        JSONArray entries = result.optJSONArray("entries");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && entry.optInt("cert_cate_id") == certCateId) {
                bridge.checkUploadInfo(entry.optInt("entry_id"), entry.optInt("mode"), entry.optString("exam_api_base"));
                return;
            }
        }
        bridge.showToast(result.optString("msg"));
    }

    @Override
    public void onEvent(String event, String message) {
        bridge.showToast(message);
    }
}
