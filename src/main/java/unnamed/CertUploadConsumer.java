/*
 * Handles a certificate-status response in one of two ways. When the reported status is 1, it
 * posts an "await_status" request for the logged-in user and passes an AwaitStatusCallback built
 * from the same bridge and certificate values. Any other status opens IdCardUploadActivity with
 * the category id, certificate name and remaining attempts as extras.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;

import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

public final class CertUploadConsumer
implements Consumer {
    public final ProctorExamBridge holder;
    public final String certName;
    public final int certCateId;
    public final int attemptsLeft;

    public CertUploadConsumer(ProctorExamBridge bridge, int certCateId, String certName, int attemptsLeft) {
        this.holder = bridge;
        this.certCateId = certCateId;
        this.certName = certName;
        this.attemptsLeft = attemptsLeft;
    }

    @Override
    public final void accept(Object object) {
        CertStatusResponse apiResult = (CertStatusResponse)object;
        // A null response or null data counts as status 0, so it falls through to the upload
        // screen rather than the await request.
        int status = null != apiResult && null != apiResult.getData() ? apiResult.getData().getStatus() : 0;
        ProctorExamBridge bridge = this.holder;
        if (status == 1) {
            NetworkService.getInstance().post("await_status", NetworkService.getLoginUser(), new AwaitStatusCallback(bridge, certCateId, certName, attemptsLeft));
            return;
        }
        Activity activity = bridge.activity;
        Intent intent = new Intent(activity, IdCardUploadActivity.class);
        intent.putExtra("cert_cate_id", certCateId);
        intent.putExtra("cert_name", certName);
        intent.putExtra("attempts_left", attemptsLeft);
        activity.startActivity(intent);
    }
}
