package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

import org.json.JSONObject;

/**
 * The answer of await_status for an examinee whose ID card is on file: a suspended exam is told,
 * otherwise the upload screen opens with the category, name and attempts handed on unchanged.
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
    public final void onJsonResult(JSONObject result) {
        if (result.optInt("suspended") == 1) {
            bridge.showToast("统考暂停中，恢复时间请留意平台公告");
            return;
        }
        Activity activity = bridge.activity;
        Intent intent = new Intent(activity, IdCardUploadActivity.class);
        intent.putExtra("cert_cate_id", certCateId);
        intent.putExtra("cert_name", certName);
        intent.putExtra("attempts_left", attemptsLeft);
        activity.startActivity(intent);
    }

    @Override
    public final void onEvent(String code, String msg) {
        bridge.showToast(msg);
    }
}
