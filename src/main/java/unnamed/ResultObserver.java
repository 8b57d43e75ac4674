/*
 * RxJava consumer that posts a login result only if its request is still the latest for its flag.
 * It checks this by comparing thisTime with the number stored under flagName in the view model's
 * indexes.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultObserver implements Consumer {
    public final LoginViewModel viewModel;
    public final int thisTime;
    public final String flagName;

    public ResultObserver(LoginViewModel viewModel, int thisTime, String flagName) {
        this.viewModel = viewModel;
        this.thisTime = thisTime;
        this.flagName = flagName;
    }

    @Override
    public final void accept(Object o) {
        LoginResult data = (LoginResult) o;
        LoginViewModel viewModel = this.viewModel;
        // If indexes holds no entry for flagName, unboxing the null throws NullPointerException.
        int latestTime = (Integer) viewModel.indexes.get(this.flagName);
        // Only the latest request for this flag publishes its result.
        if (this.thisTime == latestTime) {
            viewModel.resultLiveData.postValue(data.getData());
        }
    }
}
