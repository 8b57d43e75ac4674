/*
 * Draws one rounded, translucent white pill between indicatorLeft and indicatorRight, spanning the
 * view's height inside its vertical padding. Each draw rebuilds the outline path, fills it with a
 * shadowed white paint, lays a fading white gradient over its upper part, may draw a fading ripple
 * circle clipped to the shape, and strokes a translucent white border. When the pill is wider than
 * baseWidth its corners grow and its top and bottom edges bow inward. Nothing is drawn until
 * hasBounds is true and the edges are ordered; the paints are set up once in initialize, which
 * every constructor calls.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import unnamed.DensityUtil;
import unnamed.NumberUtil;

/**
 * 液态玻璃导航条
 * 1.底部阴影
 * 2.顶部高光: 覆盖上部约55%
 * 3.描边
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class LiquidGlassIndicator extends View {
    public LiquidGlassIndicator(Context context) {
        super(context);
        initialize();
    }

    public LiquidGlassIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LiquidGlassIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    // Paints, bounds and path are reused across draws; only the highlight shader is created on
    // each draw.
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final Path shapePath = new Path();
    public static final PathInterpolator springInterpolator = new PathInterpolator(0.1f, 1.2f, 0.2f, 1.0f);
    public static final PathInterpolator easeInOutInterpolator = new PathInterpolator(0.7f, 0.0f, 0.35f, 1.0f);
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.1f);

    // baseWidth is the reference width for the stretch effect, and at zero or below the stretch
    // stays zero.
    public float baseRadius;
    public float shadowOffsetY;
    public float shadowRadius;
    public float strokeWidth;
    public float baseWidth;

    // Horizontal edges of the pill in view coordinates, read on every draw.
    public float indicatorLeft;
    public float indicatorRight;

    public float startLeft;
    public float startRight;
    public float targetLeft;
    public float targetRight;

    public ValueAnimator moveAnimator;
    public ValueAnimator rippleAnimator;

    // Ripple center on the x axis; the radius is recomputed on each draw from the pill size.
    public float rippleCenterX;
    public float rippleRadius;

    // At 1 no ripple is drawn; below 1 the ripple's radius scales with this value and its alpha
    // grows as the value falls.
    public float rippleScale = 1f;

    public boolean hasBounds = false;

    public static float lerp(float start, float end, float fraction) {
        return NumberUtil.interpolate(end, start, fraction, start);
    }

    // Cancels only while running, so a finished or never-created animator is left alone.
    public final void cancelMoveAnimation() {
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
        }
    }

    public final void initialize() {
        baseRadius = DensityUtil.dpToPx(getContext(), 22f);
        shadowOffsetY = DensityUtil.dpToPx(getContext(), 2f);
        shadowRadius = DensityUtil.dpToPx(getContext(), 6f);
        strokeWidth = DensityUtil.dpToPx(getContext(), 1f);

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(0xCCFFFFFF);
        // The shadow falls shadowOffsetY below the shape with a blur of shadowRadius.
        shadowPaint.setShadowLayer(shadowRadius, 0, shadowOffsetY, 0x33000000);
        // A software layer makes the shadow layer apply to the path fill, which hardware rendering
        // does not do on every API level.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        highlightPaint.setStyle(Paint.Style.FILL);

        outlinePaint.setStyle(Paint.Style.STROKE);
        // Masking white with 0x88FFFFFF keeps the color white and sets its alpha to 0x88.
        outlinePaint.setColor(Color.WHITE & 0x88FFFFFF);
        outlinePaint.setStrokeWidth(strokeWidth);

        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setColor(Color.WHITE);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Running animators are stopped before the view leaves the window so none keeps going
        // after detachment.
        cancelMoveAnimation();
        if (rippleAnimator != null && rippleAnimator.isRunning()) {
            rippleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        if (!hasBounds || indicatorRight <= indicatorLeft) {
            return;
        }
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Vertical extent follows the padding, horizontal extent the indicator edges.
        bounds.set(indicatorLeft, paddingTop, indicatorRight, getHeight() - paddingBottom);
        rippleRadius = Math.max(bounds.width(), bounds.height());
        // Example: baseWidth 100 and a pill 120 wide give ratio 1.2 and stretch 0.2, so curve is
        // min(2, 5 dp) and radius is baseRadius plus min(1.6, 4 dp). A narrower pill gives
        // negative stretch, which the clamps turn into curve 0 and radius baseRadius.
        float ratio = baseWidth > 0 ? bounds.width() / baseWidth : 1f;
        float stretch = ratio - 1f;

        float curve = Math.max(0f, Math.min(stretch * 10f, DensityUtil.dpToPx(getContext(), 5f)));
        float radius = baseRadius + Math.min(stretch * 8f, DensityUtil.dpToPx(getContext(), 4f));
        radius = Math.max(radius, baseRadius);
        shapePath.reset();
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        float availableHeight = bottom - top;
        // The cap at half the height keeps the top and bottom corner curves from crossing, and on
        // a short view it overrides the baseRadius floor above.
        if (radius > availableHeight / 2f) {
            radius = availableHeight / 2f;
        }
        float centerX = (left + right) / 2f;

        // The top and bottom edges are quadratic curves whose control points sit curve pixels
        // inside the shape at its center, so they bow inward; each corner is a quadratic through
        // the matching bounds corner.
        shapePath.moveTo(left + radius, top);
        shapePath.quadTo(centerX, top + curve, right - radius, top);
        shapePath.quadTo(right, top, right, top + radius);
        shapePath.lineTo(right, bottom - radius);
        shapePath.quadTo(right, bottom, right - radius, bottom);
        shapePath.quadTo(centerX, bottom - curve, left + radius, bottom);
        shapePath.quadTo(left, bottom, left, bottom - radius);
        shapePath.lineTo(left, top + radius);
        shapePath.quadTo(left, top, left + radius, top);
        shapePath.close();

        canvas.drawPath(shapePath, shadowPaint);
        // White fades from alpha 0xAA to fully transparent over the top 55 percent of the height,
        // and it is drawn clipped to the path so it follows the rounded outline.
        LinearGradient highlightShader = new LinearGradient(
                bounds.left,
                bounds.top,
                bounds.left,
                bounds.top + bounds.height() * 0.55f,
                Color.WHITE & 0xAAFFFFFF,
                Color.WHITE & 0x00FFFFFF,
                Shader.TileMode.CLAMP
        );
        highlightPaint.setShader(highlightShader);
        canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + bounds.height() * 0.55f, highlightPaint);
        highlightPaint.setShader(null);
        canvas.restore();

        if (rippleScale < 1f) {
            canvas.save();
            canvas.clipPath(shapePath);
            float rippleRadiusCurrent = rippleRadius * rippleScale;
            // Example: rippleScale 0.5 gives alpha 55 and a radius of half the larger pill side;
            // the clamp keeps alpha within 0 to 255.
            int alpha = (int) ((1f - rippleScale) * 110f);
            alpha = Math.max(0, Math.min(0xFF, alpha));
            ripplePaint.setAlpha(alpha);
            canvas.drawCircle(rippleCenterX, bounds.centerY(), rippleRadiusCurrent, ripplePaint);
            canvas.restore();
        }

        // The border is stroked last so it lies over the highlight and the ripple.
        canvas.drawPath(shapePath, outlinePaint);
    }
}
