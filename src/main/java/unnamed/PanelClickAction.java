package unnamed;

import android.view.View;

/**
 * A click on the voice panel; kind 0 is its close button: the sound wave stops and the panel
 * hides.
 */
public final class PanelClickAction implements View.OnClickListener {
    public final AiVoicePanel panel;
    public final int kind;

    public PanelClickAction(AiVoicePanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            panel.rippleView.resetRipple();
            panel.setVisibility(View.GONE);
        }
    }
}
