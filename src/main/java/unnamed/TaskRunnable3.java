/*
 * Runs one of two deferred tasks chosen by mode, with first and second as its arguments. Mode 0
 * passes first, a completed task, to the listener in second. Any other mode sets up the camera for
 * the WebimScanActivity in second from the provider future in first, binding a preview and an
 * image analyzer to the activity's lifecycle.
 */
package unnamed;

import androidx.camera.view.PreviewView;

import com.peltavan.android.full.user.conversation.ui.activity.WebimScanActivity;

public final class TaskRunnable3 implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;

    public TaskRunnable3(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * 触发
     */
    @Override
    public final void run() {
        int kind = mode;
        Object obj = second;
        Object target = first;
        switch (kind) {
            case 0: {
                CompletedTask task = (CompletedTask) target;
                ((ResultDispatcher.Listener) obj).onComplete(task);
                break;
            }

            default: {
                ProviderFuture cameraProviderFuture = (ProviderFuture) target;
                WebimScanActivity activity = (WebimScanActivity) obj;
                int defaultValue = WebimScanActivity.DEFAULT_VALUE;
                try {
                    // get() waits for the provider; any exception during setup is caught below,
                    // which shows a message and finishes the activity.
                    CameraProviderHandle cameraProvider = (CameraProviderHandle) cameraProviderFuture.get();
                    PreviewUseCase preview = new PreviewUseCase.Builder().build();
                    PreviewView previewView = activity.previewView;
                    if (previewView != null) {
                        // Without a preview view the preview use case is still bound, only without
                        // a surface provider.
                        preview.setSurfaceProvider(previewView.getSurfaceProvider());
                    }
                    MutableOptions configs = new AnalysisUseCase.Builder().options;
                    configs.insertOption(AnalysisConfig.MODE_OPTION, 0);

                    AnalysisConfig imageAnalysisConfig = new AnalysisConfig(OptionBundle.from(configs));
                    ResolutionConfigHelper.validateResolutionConfig(imageAnalysisConfig);
                    AnalysisUseCase imageAnalysis = new AnalysisUseCase(imageAnalysisConfig);
                    imageAnalysis.setAnalyzer(activity.analysisExecutor, activity.new ScanAnalyzer());
                    // Unbinding first leaves just these two use cases bound to the default camera.
                    cameraProvider.unbindAll();
                    CameraChoice cameraSelector = CameraChoice.DEFAULT;
                    cameraProvider.bindToLifecycle(activity, cameraSelector, preview, imageAnalysis);
                } catch (Exception e) {
                    activity.showMsg("相机启动失败");
                    activity.finish();
                }
                break;
            }
        }
    }
}
