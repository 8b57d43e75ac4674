package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A live-room user's profile arrived: it goes to the page with the action, message and extra it
 * was asked for, through arrayLiveData into getInfoSuccess.
 */
public final class UserInfoCallback implements Consumer<Object> {
    public final LiveRoomViewModel viewModel;
    public final String action;
    public final String message;
    public final String extra;

    public UserInfoCallback(LiveRoomViewModel viewModel, String action, String message, String extra) {
        this.viewModel = viewModel;
        this.action = action;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public final void accept(Object result) {
        // getuserinfo answers the user under "data"; the page reads the user as the room's ExpertInfo
        if (result instanceof UserInfo) {
            UserInfo user = ((UserInfo) result).getData() != null ? ((UserInfo) result).getData() : (UserInfo) result;
            ExpertInfo info = new ExpertInfo(user.getUserId());
            info.setNickname(user.getNickname());
            info.setFaceJPG(user.getFaceJPG());
            result = info;
        }
        viewModel.arrayLiveData.postValue(new Object[]{result, action, message, extra});
    }
}
