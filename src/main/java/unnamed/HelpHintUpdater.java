/*
 * Animates a help button as a three-step sequence driven by the host fragment's resetCounter and
 * its handler. The first two runs each show one character in place of the icon and re-post
 * refreshTask after 500 ms, and the third restores the icon. Each step that gets past the null and
 * visibility checks fades the help view in. The host is held weakly, so a run after the fragment
 * is collected does nothing.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadPoolExecutor;

public final class HelpHintUpdater implements Runnable {
    /**
     * A weak reference, so a pending post on the handler does not by itself keep the fragment
     * reachable.
     */
    public final WeakReference<MineFragment> hostRef;

    public HelpHintUpdater(MineFragment mineFragment) {
        this.hostRef = new WeakReference<>(mineFragment);
    }

    @Override
    public final void run() {
        MineFragment host = this.hostRef.get();
        if (host != null) {
            Handler handler = host.handler;
            if (host.isActive()) {
                ThreadPoolExecutor executor = ExecutorHolder.executor;
                TextUtils.isEmpty("updateBtHelp");
                View helpView = host.helpView;
                // Nothing happens unless the help view is visible (0) and both the icon and the
                // text view exist.
                if (helpView != null && helpView.getVisibility() == 0) {
                    ImageView helpIcon = host.helpIcon;
                    if (helpIcon != null) {
                        TextView helpText = host.helpText;
                        if (helpText != null) {
                            // Trace: counter 0 shows the first character and sets 1; counter 1
                            // shows the second and sets 2; counter 2 hides the text and shows the
                            // icon but leaves the counter at 2 and posts nothing, so the sequence
                            // stops. Any other value only replays the fade.
                            int counter = host.resetCounter;
                            // Steps through the two hint characters, then restores the icon.
                            if (counter != 0) {
                                if (counter != 1) {
                                    if (counter == 2) {
                                        helpText.setVisibility(8);
                                        helpText.setText("");
                                        helpIcon.setVisibility(0);
                                    }
                                } else {
                                    host.resetCounter = counter + 1;
                                    // Re-posts whatever task the host stores, which need not be
                                    // this instance; a null refreshTask still updates the views
                                    // but ends the sequence.
                                    HelpHintUpdater refreshTask = host.refreshTask;
                                    if (refreshTask != null) {
                                        handler.postDelayed(refreshTask, 500L);
                                    }
                                    helpIcon.setVisibility(8);
                                    helpText.setText("\u670d");
                                    helpText.setVisibility(0);
                                }
                            } else {
                                host.resetCounter = counter + 1;
                                HelpHintUpdater refreshTask = host.refreshTask;
                                if (refreshTask != null) {
                                    handler.postDelayed(refreshTask, 500L);
                                }
                                helpIcon.setVisibility(8);
                                helpText.setText("\u5ba2");
                                helpText.setVisibility(0);
                            }
                            // Alpha goes from 0 to 1 over 250 ms and is kept at the end state by
                            // setFillAfter.
                            Animation animation = new AlphaAnimation(0.0F, 1.0F);
                            animation.setDuration(250L);
                            animation.setFillAfter(true);
                            helpView.startAnimation(animation);
                            return;
                        }
                    }
                }
            }
        }
    }
}
