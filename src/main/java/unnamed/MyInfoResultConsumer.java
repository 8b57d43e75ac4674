/*
 * Success subscriber for ProfileUploadViewModel's my-info request; it keeps the request number it
 * was made for and acts only while that still equals requestCount.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The signed-in user's data arrived (under "data"); an answer to an older request is dropped.
 */
public final class MyInfoResultConsumer implements Consumer<Object> {
    public final ProfileUploadViewModel viewModel;
    public final int request;

    public MyInfoResultConsumer(ProfileUploadViewModel viewModel, int request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final void accept(Object value) {
        if (request != viewModel.requestCount) {
            return;
        }
        UserInfo answer = (UserInfo) value;
        // The user may be wrapped under data or be the answer itself.
        UserInfo userInfo = answer.getData() != null ? answer.getData() : answer;
        viewModel.session = userInfo;
        UserConfigStore.getInstance().save(userInfo);
        viewModel.userInfoLiveData.postValue(userInfo);
    }
}
