/*
 * Voice-input panel that inflates its layout, keeps references to the preview text, status text,
 * ripple view and mic button, and attaches click handlers to the mic, keyboard and close buttons.
 * setStatus turns a state code into status text, mic opacity and ripple animation: 0 means
 * loading, 1 listening, 2 paused and 3 auto-paused after silence. The listener is only stored
 * here; the host sets it through setListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.view.AiVoiceRippleView;

/**
 * 录音与转写状态 UI：音波 + 转写文案。
 */
public final class AiVoicePanel extends LinearLayout {

    public interface VoicePanelListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public final TextView previewText;
    public final TextView statusText;
    public final AiVoiceRippleView rippleView;
    public final ImageView micButton;

    /**
     * Stays null until the host calls setListener.
     */
    public VoicePanelListener listener;

    public AiVoicePanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Attaching the inflated views to this panel lets the findViewById calls below find them
        // as its children.
        LayoutInflater.from(context).inflate(R.layout.view_ai_voice_input_panel, this, true);
        previewText = (TextView) findViewById(R.id.tv_ai_voice_preview);
        statusText = (TextView) findViewById(R.id.tv_ai_voice_status);
        rippleView = (AiVoiceRippleView) findViewById(R.id.ripple_ai_voice);
        micButton = (ImageView) findViewById(R.id.btn_ai_voice_mic);
        micButton.setOnClickListener(new MicClickListener(this));
        ImageView btnCancel = (ImageView) findViewById(R.id.btn_ai_voice_keyboard);
        btnCancel.setOnClickListener(new KeyboardClickListener(this));
        ImageView btnClose = (ImageView) findViewById(R.id.btn_ai_voice_close);
        btnClose.setOnClickListener(new PanelClickAction(this, 0));
    }

    public final VoicePanelListener getListener() {
        return listener;
    }

    public final void setListener(VoicePanelListener listener) {
        this.listener = listener;
    }

    /**
     * Codes other than 0 to 3 match no case and leave the UI unchanged.
     */
    public final void setStatus(int state) {
        switch (state) {
            case 0: // 初始化
                statusText.setText("正在加载语音引擎…");
                // The mic is dimmed to 0.45 in every state except listening, where it is fully
                // opaque.
                micButton.setAlpha(0.45f);
                rippleView.resetRipple();
                break;
            case 1: // 录音中
                statusText.setText("正在聆听…");
                micButton.setAlpha(1f);
                // Only one animator is created. When rippleView.animator is already set, as on a
                // second setStatus(1), the running animation is kept and no new one is started.
                if (rippleView.animator == null) {
                    // Runs from 0 to 1 every 1600 ms at constant speed and repeats without end.
                    // Each frame goes to a RippleAnimatorListener built on the ripple view.
                    ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
                    anim.setDuration(1600L);
                    anim.setRepeatCount(ValueAnimator.INFINITE);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.addUpdateListener(new RippleAnimatorListener(rippleView));
                    anim.start();
                    rippleView.animator = anim;
                }
                break;
            case 2: // 暂停
                statusText.setText("已暂停，点击麦克风继续");
                micButton.setAlpha(0.45f);
                rippleView.resetRipple();
                break;
            case 3: // 静音超时自动停止
                statusText.setText("长时间未说话，已自动暂停");
                micButton.setAlpha(0.45f);
                rippleView.resetRipple();
                break;
        }
    }
}
