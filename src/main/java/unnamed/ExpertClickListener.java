/*
 * Click listener whose integer kind picks both the behaviour and the type the stored fragment is
 * cast to. Kind 0 toggles chat notifications for the expert shown on a ListenerDetailFragment,
 * sending logged-out users to login first. Any other kind sets a DisclaimerOverlayFragment's
 * agreed state to false.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;

public final class ExpertClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Declared with its base type; the cast in onClick must match kind or it throws
     * ClassCastException.
     */
    public final androidx.fragment.app.h fragment;

    public ExpertClickListener(androidx.fragment.app.h fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ListenerDetailFragment detailFragment = (ListenerDetailFragment) this.fragment;
                if (!LoginSession.getInstance().isLoggedIn()) {
                    ((LoginFirstActivity.LoginRedirect) null).redirectToLogin();
                } else {
                    BaseFriendEntity baseFriendEntity = detailFragment.expert;
                    // The click does nothing while the fragment's expert is still null.
                    if (baseFriendEntity != null) {
                        // When ratingTick is 2 the click unmutes, with a ReceiveOptCallback of
                        // kind 1. Any other value mutes, with a MuteOptCallback.
                        if (detailFragment.ratingTick == 2) {
                            AppRouter appRouter = AppRouter.getInstance();
                            String userId = baseFriendEntity.getUserId();
                            ReceiveOptCallback callback = new ReceiveOptCallback(detailFragment, 1);
                            appRouter.getClass();
                            AppRouter.unmuteC2CNotification(userId, callback);
                        } else {
                            AppRouter appRouter = AppRouter.getInstance();
                            String userId = baseFriendEntity.getUserId();
                            MuteOptCallback callback = new MuteOptCallback(detailFragment);
                            appRouter.getClass();
                            AppRouter.muteC2CNotification(userId, callback);
                        }
                    }
                }
                return;
            }
            default:
                ((DisclaimerOverlayFragment) this.fragment).setAgreed(false);
                return;
        }
    }
}
