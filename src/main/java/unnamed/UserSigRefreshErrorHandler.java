package unnamed;

import io.reactivex.functions.Consumer;

/**
 * ImLoginCallback's usersig refresh failed: the error is logged and, as after any IM login
 * failure, the user stays logged in and the home screen is let in without IM.
 */
public final class UserSigRefreshErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        ExecutorHolder.logError("getMyInfo error", error);
        FlowLaunchersKt.eventChannel.tryEmit(new LoginEvent());
    }
}
