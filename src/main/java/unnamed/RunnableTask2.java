/*
 * A Runnable that runs one action chosen by the kind fixed at construction. Kinds 0, 2 and 3 and
 * the default hand off to the target: invoke, execute, DelayedTask.fire and process. Kind 1
 * finishes an open-config-and-close cycle on a CameraSession: it clears the pendingClose and busy
 * flags, logs the state, then branches on the state's ordinal.
 */
package unnamed;

public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Supplier) obj).invoke();
                return;
            case 1:
                CameraSession camera = (CameraSession) obj;
                camera.pendingClose = false;
                camera.busy = false;
                camera.log("OpenCameraConfigAndClose is done, state: " + camera.state);
                // Ordinals 1 and 4 finish the open, 6 either reports an error or closes the
                // camera, and any other ordinal is only logged.
                switch (camera.state.ordinal()) {
                    case 1:
                    case 4:
                        // Checks that no pending actions remain before onOpenFinished runs.
                        Checks.checkState(null, camera.pendingActions.isEmpty());
                        camera.onOpenFinished();
                        return;
                    case 6:
                        // A non-zero code takes the error path with its description logged; zero
                        // means no error, so the camera is closed with false.
                        if (camera.errorCode != 0) {
                            camera.log("OpenCameraConfigAndClose in error: ".concat(CameraSession.describeError(camera.errorCode)));
                            camera.errorHandler.handleError();
                            return;
                        }
                        camera.closeCamera(false);
                        return;
                    default:
                        camera.log("OpenCameraConfigAndClose finished while in state: " + camera.state);
                        return;
                }
            case 2:
                ((PendingTask) obj).execute();
                return;
            case 3:
                DelayedTask.fire((DelayedTask) obj);
                return;
            default:
                RecurringTask task = (RecurringTask) obj;
                // The task is passed as the argument to its own process method.
                task.process(task);
                return;
        }
    }
}
