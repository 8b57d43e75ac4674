/*
 * Runnable that calls refresh(false) on the held view model when run, so the refresh can be queued
 * and run later.
 */
package unnamed;

public final class DeferredRefreshTask implements Runnable {
    public final RefreshViewModel viewModel;

    public DeferredRefreshTask(RefreshViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.refresh(false);
    }
}
