/*
 * Runs a use-case reset on the camera controller: it logs the reset, passes the stored config,
 * surface, metadata and list to attachState.resetUseCase, then resyncs the repeating use case,
 * capture session config and settings.
 */
package unnamed;

import java.util.List;

/**
 * 重置指定用例，並在相機已開啟時重新配置擷取工作階段。
 */
public final class UseCaseResetTask implements Runnable {
    public final CameraController controller;
    public final String useCaseId;
    public final UseCaseConfig config;
    public final SurfaceSpec surface;
    public final UseCaseMetadata metadata;
    public final List useCases;

    public UseCaseResetTask(CameraController controller, String useCaseId, UseCaseConfig config, SurfaceSpec surface, UseCaseMetadata metadata, List useCases) {
        this.controller = controller;
        this.useCaseId = useCaseId;
        this.config = config;
        this.surface = surface;
        this.metadata = metadata;
        this.useCases = useCases;
    }

    @Override
    public final void run() {
        CameraController controller = this.controller;
        String useCaseId = this.useCaseId;
        UseCaseConfig config = this.config;
        SurfaceSpec surface = this.surface;
        UseCaseMetadata metadata = this.metadata;
        List useCases = this.useCases;
        controller.debugLog("Use case " + useCaseId + " RESET");

        // The reset comes first so the three syncs that follow read the updated attach state.
        controller.attachState.resetUseCase(useCaseId, config, surface, metadata, useCases);
        controller.syncRepeatingUseCase();
        controller.syncCaptureSessionConfig();
        controller.syncUseCaseSettings();

        // The capture session is reopened only in OPENED; in any other state the task ends after
        // the syncs.
        if (controller.state == CameraController.State.OPENED) {
            controller.reopenCaptureSession();
        }
    }
}
