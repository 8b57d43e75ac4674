/*
 * Takes the outcome of a face verification request and updates FaceCaptureFragment. A JSON result
 * either passes or records a failed attempt, and an error event shows a failure message. Both
 * paths clear captureEnabled first, even when the fragment is detached, and touch views only while
 * it is added. After a failure the preview is reset and the capture button is enabled again so the
 * user can retry.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

public final class FaceVerifyCallback implements NetworkService.SendCallback {
    public final FaceCaptureFragment fragment;

    public FaceVerifyCallback(FaceCaptureFragment faceCaptureFragment) {
        this.fragment = faceCaptureFragment;
    }

    @Override // unnamed.NetworkService.SendCallback
    public final void onJsonResult(JSONObject result) {
        FaceCaptureFragment faceCaptureFragment = this.fragment;
        faceCaptureFragment.captureEnabled = false;
        if (faceCaptureFragment.isAdded()) {
            // The server's tries value replaces the local retryCount; when the key is absent the
            // current count is kept.
            faceCaptureFragment.retryCount = result.optInt("tries", faceCaptureFragment.retryCount);
            if (result.optBoolean("pass")) {
                FaceCaptureFragment.showFailure(faceCaptureFragment, "✓ 核验通过");
                return;
            }
            faceCaptureFragment.captureButton.setEnabled(true);
            faceCaptureFragment.actionLabel.setText("未通过");
            // An empty msg falls back to a built-in hint, and then the attempt number is appended:
            // retryCount 2 adds （第 2 次）.
            String message = result.optString("msg", "");
            TextView textView = faceCaptureFragment.hintLabel;
            if (message.isEmpty()) {
                message = "照片与身份证照片不一致，请正对光线重新自拍";
            }
            textView.setText(new StringBuilder(message).append("（第 ").append(faceCaptureFragment.retryCount).append(" 次）").toString());
            FaceCaptureFragment.resetPreview(faceCaptureFragment);
            // From a count of 2 on, a skip option is shown. It is built once, and later failures
            // only make it visible again.
            if (faceCaptureFragment.retryCount >= 2) {
                View view = faceCaptureFragment.secondaryView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                faceCaptureFragment.secondaryView = new TextView(faceCaptureFragment.requireContext());
                faceCaptureFragment.secondaryView.setText("强制跳过此步骤，由人工审核裁定");
                faceCaptureFragment.secondaryView.setTextColor(Color.parseColor("#0AA06E"));
                faceCaptureFragment.secondaryView.setTextSize(13.5f);
                faceCaptureFragment.secondaryView.setGravity(Gravity.CENTER);
                // Top padding is 12 dp converted to pixels; for example, density 3.0 gives 36 px.
                faceCaptureFragment.secondaryView.setPadding(0, Math.round(12.0f * faceCaptureFragment.getResources().getDisplayMetrics().density), 0, 0);
                ((ViewGroup) faceCaptureFragment.actionLabel.getParent()).addView(faceCaptureFragment.secondaryView);
                faceCaptureFragment.secondaryView.setOnClickListener(new FaceCaptureClickListener(faceCaptureFragment, 0));
            }
        }
    }

    @Override // unnamed.NetworkService.SendCallback
    public final void onEvent(String error, String message) {
        FaceCaptureFragment faceCaptureFragment = this.fragment;
        faceCaptureFragment.captureEnabled = false;
        if (faceCaptureFragment.isAdded()) {
            faceCaptureFragment.captureButton.setEnabled(true);
            faceCaptureFragment.actionLabel.setText("核验失败");
            TextView textView = faceCaptureFragment.hintLabel;
            // A null or empty error message falls back to a fixed retry prompt.
            if (message == null || message.isEmpty()) {
                message = "核验失败，请重试";
            }
            textView.setText(message);
            FaceCaptureFragment.resetPreview(faceCaptureFragment);
        }
    }
}
