/*
 * Handles a ConversationEvent by possibly revealing the face-lock tip on the activity's input
 * helper. It reads the IsShowFaceLockTip preference, treating it as true when absent or when
 * reading it throws.
 */
package unnamed;

import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

public final class ShowFaceLockTipConsumer implements Consumer3 {
    public final ConversationActivity activity;
    public ShowFaceLockTipConsumer(ConversationActivity activity) { this.activity = activity; }
    @Override public void accept(Object it) {
        ConversationEvent evt = (ConversationEvent) it;
        int defaultValue = ConversationActivity.DEFAULT_VALUE;
        evt.getClass();
        // Without a chat fragment or an input helper there is nothing to show, so the event is
        // dropped.
        if (this.activity.chatFragment == null) return;
        FaceLockViewHolder helper = this.activity.inputHelper;
        if (helper == null) return;
        PrefsCache spData = PrefsCache.getInstance();
        spData.getClass();
        boolean showTip;
        try { showTip = spData.prefs.getBoolean("IsShowFaceLockTip", true); } catch (Throwable e) { showTip = true; }
        // The tip only shows while no face lock is set and the count is at most one
        if (showTip && !spData.isFaceLockSet() && helper.countSupplier.getAsInt() <= 1) {
            // Visibility 0 makes the layout visible. This method only ever shows it and never
            // hides it.
            helper.faceLockLayout.setVisibility(0);
        }
    }
}
