/*
 * Handles the reply to an exam QR request. An error event shows its message. A JSON result, when
 * the step container holds a DisclaimerHost, reveals the QR panel, fills in the code and QR image
 * from the reply and restarts the expiry countdown. Every JSON result then ends by refreshing the
 * activity's current step from the session state.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

import org.json.JSONObject;

public final class ExamQrCallback implements NetworkService.SendCallback {
    public final ExamShellActivity this$0;

    public ExamQrCallback(ExamShellActivity examShellActivity) {
        this.this$0 = examShellActivity;
    }

    @Override
    public final void onEvent(String str, String str2) {
        int stableFlag = ExamShellActivity.STABLE_FLAG;
        // Only the second argument reaches the user; the first is not used.
        this.this$0.showMessage(str2);
    }

    @Override
    public final void onJsonResult(JSONObject jSONObject) {
        ExamShellActivity examShellActivity = this.this$0;
        androidx.fragment.app.Fragment stepFragment = examShellActivity.getSupportFragmentManager().findFragmentById(R.id.fl_step_container);
        // When another fragment is in the container, the QR updates are skipped but the step
        // refresh still runs.
        if (stepFragment instanceof DisclaimerHost) {
            DisclaimerHost disclaimerHost = (DisclaimerHost) stepFragment;
            String code = jSONObject.optString("code");
            String qrUrl = jSONObject.optString("qr_url");
            // A reply without expire_s counts down 600 s, which becomes 600000 ms below.
            int expireSeconds = jSONObject.optInt("expire_s", 600);
            View view = disclaimerHost.qrContainer;
            if (view != null) {
                view.setVisibility(0);
            }
            View view2 = disclaimerHost.loadingView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            TextView textView = disclaimerHost.codeText;
            if (textView != null) {
                textView.setText(code);
            }
            ImageView imageView = disclaimerHost.qrImage;
            if (imageView != null) {
                imageView.setImageBitmap(DisclaimerHost.createQrBitmap(qrUrl));
            }
            // The old countdown is cancelled first so that two timers never drive the same views.
            CountDownTimer countDownTimer = disclaimerHost.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                disclaimerHost.countDownTimer = null;
            }
            // Without an expiry text view no timer is started, and countDownTimer stays null.
            if (disclaimerHost.expireText != null) {
                View view3 = disclaimerHost.expiredView;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                disclaimerHost.countDownTimer = new QrExpireTimer(disclaimerHost, expireSeconds * 1000L).start();
            }
        }
        examShellActivity.updateStep(examShellActivity.currentStep, examShellActivity.examSession.getState());
    }
}
