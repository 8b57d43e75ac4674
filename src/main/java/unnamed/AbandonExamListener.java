package unnamed;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "放弃本场，重新开始" of ProctorExamBridge's open-attempt dialog: the open attempt of the
 * category is given up on the proctor server, then the entry check runs again for a new one.
 */
public final class AbandonExamListener implements DialogInterface.OnClickListener {
    public final ProctorExamBridge bridge;
    public final int certCateId;

    public AbandonExamListener(ProctorExamBridge bridge, int certCateId) {
        this.bridge = bridge;
        this.certCateId = certCateId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject user = NetworkService.getLoginUser();
        if (user == null) {
            bridge.showToast("请先登录");
            return;
        }
        try {
            user.put("cert_cate_id", certCateId);
        } catch (JSONException ignored) {
        }
        NetworkService.getInstance().post("exam_abandon", user, new NetworkService.SendCallback() {
            @Override
            public void onJsonResult(JSONObject obj) {
                bridge.startExam(certCateId);
            }

            @Override
            public void onEvent(String event, String message) {
                bridge.showToast(message);
            }
        });
    }
}
