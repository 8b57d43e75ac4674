package unnamed;

import android.view.View;

/**
 * The voice panel's keyboard button: hands the panel's secondary action (back to typing) to the
 * panel's listener.
 */
public final class KeyboardClickListener implements View.OnClickListener {
    public final AiVoicePanel panel;

    public KeyboardClickListener(AiVoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.listener != null) {
            panel.listener.onSecondaryAction();
        }
    }
}
