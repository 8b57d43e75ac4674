package unnamed;

import android.view.View;

/**
 * The voice panel's mic button: hands the panel's primary action (start or pause listening) to
 * the panel's listener.
 */
public final class MicClickListener implements View.OnClickListener {
    public final AiVoicePanel panel;

    public MicClickListener(AiVoicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.listener != null) {
            panel.listener.onPrimaryAction();
        }
    }
}
