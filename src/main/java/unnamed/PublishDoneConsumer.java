package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

public final class PublishDoneConsumer implements Consumer {
    public final WbPublishActivity activity;
    public PublishDoneConsumer(WbPublishActivity activity) { this.activity = activity; }
    @Override public void accept(Object it) {
        Boolean value = (Boolean) it;
        WbPublishActivity act = this.activity;
        // The flag is set and the saved draft emptied before the success event is posted and the
        // activity closes.
        act.published = true;
        PrefsCache sp = PrefsCache.getInstance();
        sp.saveDraft("");
        act.dismissLoading();
        EventBusHolder.BUS.post(new PublishSuccessEvent());
        act.finish();
    }
}
