/*
 * Takes the getMyInfo answer and unwraps the user from its data field when there is one. That user
 * is saved to the on-device store and then posted for the page to show.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The signed-in user's data arrived (under "data"): it is stored and shown.
 */
public final class UserInfoSuccessListener implements Consumer<Object> {
    public final UserInfoViewModel viewModel;
    public final int kind;

    public UserInfoSuccessListener(UserInfoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        UserInfo answer = (UserInfo) result;
        // An answer without data is taken as the user itself.
        UserInfo userInfo = answer.getData() != null ? answer.getData() : answer;
        UserConfigStore.getInstance().save(userInfo);
        viewModel.userInfoData.postValue(userInfo);
    }
}
