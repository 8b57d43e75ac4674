package unnamed;

/**
 * Posted to the root view so the toast shows on the UI thread.
 */
public final class ShowMsgResRunnable implements Runnable {
    public final int resId;

    public ShowMsgResRunnable(int resId) {
        this.resId = resId;
    }

    @Override
    public final void run() {
        ToastUtils.show(resId);
    }
}
