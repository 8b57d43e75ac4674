/*
 * RxJava consumer that takes an expert talk response, refreshes UserInfoManager with its talk
 * info, then has the LiveService add a user action message for the stored stream id and type.
 */
package unnamed;

import com.peltavan.android.full.user.live.service.LiveService;

public final class LiveServiceStarter implements io.reactivex.functions.Consumer<Object> {
    public final LiveService service;
    public final String streamId;
    public final String streamType;

    public LiveServiceStarter(LiveService service, String streamId, String streamType) {
        this.service = service;
        this.streamId = streamId;
        this.streamType = streamType;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an ExpertTalkResponse or this cast throws.
        ExpertTalkResponse roomResult = (ExpertTalkResponse) value;
        UserInfoManager.getInstance().update(roomResult.getTalkInfo());
        ExpertInfo expert = roomResult.getTalkInfo();
        this.service.addUserActionMessage(expert, this.streamId, this.streamType);
    }
}
