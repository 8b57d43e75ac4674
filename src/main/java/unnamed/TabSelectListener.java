/*
 * Receives loaded user info for one tab position and publishes the detailed user only if that tab
 * is still the current one.
 */
package unnamed;

public final class TabSelectListener implements io.reactivex.functions.Consumer {
    public final UserTabViewModel viewModel;
    public final int position;

    public TabSelectListener(UserTabViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        UserTabViewModel viewModel = this.viewModel;
        int i = viewModel.currentTab;
        int i2 = this.position;
        // Replies for a tab that is no longer current, and replies without detail or user, are
        // dropped.
        if (i2 == i && userInfo.getDetail() != null && userInfo.getDetail().getUser() != null) {
            UserInfo user = userInfo.getDetail().getUser();
            // The auth images, images and auth info from the detail are copied onto the nested
            // user before normalize() runs and the user is posted.
            user.setAuthimgs(userInfo.getDetail().getAuthimgs());
            user.setImgs(userInfo.getDetail().getImgs());
            user.setAuthinfo(userInfo.getDetail().getAuthinfo());
            user.normalize();
            viewModel.userInfo.postValue(user);
        }
    }
}
