package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

public final class PublishDoneConsumer implements Observer<Object> {
    public final WbPublishActivity activity;
    public PublishDoneConsumer(WbPublishActivity activity) { this.activity = activity; }
    @Override public void onChanged(Object it) {
        WbPublishActivity act = this.activity;
        // Draft saving is turned off and the saved draft emptied before the feeds are told and the
        // activity closes.
        act.skipDraftSave = true;
        PrefsCache sp = PrefsCache.getInstance();
        sp.setWbDraft("");
        act.dismissLoading();
        // The feeds reload on a RefreshEvent, so the new post shows in them.
        FlowLaunchersKt.eventChannel.tryEmit(new RefreshEvent());
        act.finish();
    }
}
