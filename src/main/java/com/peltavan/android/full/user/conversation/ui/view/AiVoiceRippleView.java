package com.peltavan.android.full.user.conversation.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice panel's sound wave: rings that spread from the centre and fade while progress runs
 * from 0 to 1; AiVoicePanel drives progress with its animator while it listens.
 */
public class AiVoiceRippleView extends View {
    public static int rippleCount = 3;

    public float progress;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AiVoiceRippleView(Context context) {
        this(context, null);
    }

    public AiVoiceRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2F80ED);
    }

    /** Stops the animator and clears the rings. */
    public final void resetRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < rippleCount; i++) {
            float p = (progress + (float) i / rippleCount) % 1f;
            paint.setAlpha((int) (255 * (1f - p) * 0.5f));
            canvas.drawCircle(cx, cy, maxRadius * p, paint);
        }
    }
}
