/*
 * On a live-close event, releases the link-mic manager, finishes the audience room activity
 * through ActivityStack, and stops LiveService using the application instance as the context.
 */
package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.live.service.LiveService;
import com.peltavan.android.full.user.live.ui.activity.LiveRoomAudienceActivity;
import com.peltavan.android.full.user.publics.base.App;

public final class LiveServiceStopper implements Consumer2, Callback {
    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if anything other than a LiveCloseEvent arrives.
        LiveCloseEvent event = (LiveCloseEvent) obj;
        LiveService service = LiveService.instance;
        LiveLinkMicManager.getInstance().release();
        ActivityStack stack = ActivityStack.INSTANCE;
        ActivityStack.finishActivity(LiveRoomAudienceActivity.class);
        App.instance.stopService(new Intent(App.instance, LiveService.class));
    }
}
