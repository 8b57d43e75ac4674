/*
 * When run, shows the stored message as a toast; BaseFragment.showMsg(String) posts it.
 */
package unnamed;

public final class ShowMsgRunnable implements Runnable {
    public final String message;

    public ShowMsgRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(message);
    }
}
