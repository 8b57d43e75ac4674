/*
 * Callbacks a screen implements to show progress, show a message and hide progress.
 */
package unnamed;

public interface LoadingView {
    public abstract void showLoading();

    public abstract void showMsg(String msg);

    public abstract void dismissLoading();
}
