/*
 * Face-verification step that borrows the host ExamShellActivity's live preview TextureView, keeps
 * it aligned to this fragment's preview container, and swaps it for a captured frame once a result
 * is shown. onViewCreated wires the views, turns the activity's face preview on and disables the
 * primary button; the capture button's listener drives the rest. showFailure marks the step
 * finished and shows the snapshot, after which onPrimaryClick advances through the activity's
 * StepCallback. onDestroyView turns the preview off and recycles the held bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

/**
 * 人脸核验步骤：预览复用 ExamShellActivity 的 TextureView，出结果后在预览位置展示抓拍帧。
 */
public class FaceCaptureFragment extends ProctorStepFragment {

    /**
     * Not created here: it is taken from the activity's previewTextureView.
     */
    public TextureView previewTexture;
    public ImageView snapshotView;

    public TextView actionLabel;
    public TextView hintLabel;
    public View captureButton;
    public TextView retakeButton;

    public View rootView;

    // 抓拍帧是否正在显示
    public boolean hasSnapshot;
    // 抓拍帧 Bitmap，销毁视图时回收
    public Bitmap snapshotBitmap;

    /** 一次拍照核验正在进行中 */
    public boolean captureEnabled;
    public boolean finished;
    /** 多次未通过后出现的“强制跳过”入口 */
    public TextView secondaryView;

    public int retryCount;
    public float ratio;

    /** 隐藏抓拍帧，并让 ExamShellActivity 把预览重新对齐到预览容器。 */
    public static void resetPreview(FaceCaptureFragment fragment) {
        // Cleared first so that the layout-change listener resumes re-aligning the preview.
        fragment.hasSnapshot = false;
        if (fragment.snapshotView != null) {
            fragment.snapshotView.setVisibility(View.GONE);
        }
        // Skips alignment when the view is gone or the fragment is detached, because
        // requireActivity throws when there is no attached activity.
        if (fragment.rootView != null && fragment.isAdded()) {
            View previewContainer = fragment.rootView.findViewById(R.id.fl_face_preview);
            if (previewContainer != null) {
                ((ExamShellActivity) fragment.requireActivity()).alignSelfPreview(previewContainer);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proctor_face;
    }

    @Override
    public final String getTitle() {
        return "人脸核验";
    }

    @Override
    public final String getPrimaryText() {
        return "下一步：配对监考手机";
    }

    @Override
    public final void onPrimaryClick() {
        // Does nothing until finished is set, which showFailure does, so the flow cannot advance
        // before a result exists.
        if (finished) {
            ((ProctorStepFragment.StepCallback) requireActivity()).onNextClick();
        }
    }

    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        ExamShellActivity shellActivity = (ExamShellActivity) requireActivity();
        previewTexture = shellActivity.previewTextureView;
        snapshotView = rootView.findViewById(R.id.iv_face_snapshot);
        actionLabel = rootView.findViewById(R.id.tv_face_action);
        hintLabel = rootView.findViewById(R.id.tv_face_hint);
        captureButton = rootView.findViewById(R.id.bt_face_capture);
        // The primary button stays disabled until a result is displayed.
        setPrimaryEnabled(false);

        actionLabel.setText("准备就绪");
        setHint("请正对手机摄像头，点击下方按钮自拍；照片会上传核验是否为本人");

        shellActivity.setFacePreviewActive(true);

        View fl = rootView.findViewById(R.id.fl_face_preview);
        // The preview is aligned once after the first layout pass and again on every layout
        // change, but only while no snapshot is showing, so a displayed snapshot keeps the live
        // preview hidden.
        fl.post(() -> resetPreview(this));
        fl.addOnLayoutChangeListener((view, l, t, r, b, ol, ot, or, ob) -> {
            if (!hasSnapshot) resetPreview(this);
        });

        captureButton.setOnClickListener(new FaceCaptureClickListener(this));
    }

    public final void showSnapshot() {
        // Needs both the image view and a bitmap; if either is missing, the live preview is left
        // as it was.
        if (snapshotView == null || snapshotBitmap == null) {
            return;
        }
        hasSnapshot = true;
        snapshotView.setImageBitmap(snapshotBitmap);
        snapshotView.setVisibility(View.VISIBLE);
        // 抓拍帧显示时隐藏实时预览
        View preview = ((ExamShellActivity) requireActivity()).previewTextureView;
        if (preview != null) {
            preview.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {
        // The activity is touched only while attached. The bitmap is recycled regardless, and the
        // field is nulled so showSnapshot cannot display a recycled bitmap.
        if (isAdded()) {
            ExamShellActivity shellActivity = (ExamShellActivity) requireActivity();
            shellActivity.setFacePreviewActive(false);
        }
        if (snapshotBitmap != null) {
            snapshotBitmap.recycle();
            snapshotBitmap = null;
        }
        super.onDestroyView();
    }

    /** 显示核验结果文字和抓拍帧，并允许进入下一步。 */
    public static void showFailure(FaceCaptureFragment fragment, String error) {
        // Whatever the error text, this marks the step finished, hides the capture and retake
        // buttons, stops the preview and puts the snapshot in its place.
        fragment.finished = true;
        fragment.actionLabel.setText(error);
        fragment.hintLabel.setText("");
        fragment.captureButton.setVisibility(View.GONE);
        if (fragment.retakeButton != null) {
            fragment.retakeButton.setVisibility(View.GONE);
        }
        ExamShellActivity shellActivity = (ExamShellActivity) fragment.requireActivity();
        shellActivity.stopFacePreview();
        fragment.showSnapshot();
        if (shellActivity.previewTextureView != null) {
            shellActivity.previewTextureView.setVisibility(View.GONE);
        }
        fragment.setPrimaryEnabled(true);
    }
}
