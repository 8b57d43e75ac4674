/*
 * Line-height span that makes lines lineHeight pixels tall, rounded up, by moving the font's
 * ascent and descent. The gap between that height and the font's own height is split above and
 * below by topRatio, or by the font's ascent share when topRatio is -1. The split is computed on
 * the first qualifying call, with Integer.MIN_VALUE marking not yet computed, and reused for later
 * lines. The first and last lines of the span can keep the font's own top and bottom through
 * paddingTop and paddingBottom.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    public int extraAscent;
    public int extraDescent;
    public final float lineHeight;
    public final int spanEnd;
    public final boolean paddingTop;
    public final boolean paddingBottom;
    public final float topRatio;
    public final int mode;
    public int cachedAscent;
    public int computedAscent;
    public int computedDescent;
    public int cachedDescent;

    public TopRatioLineHeightSpan(float lineHeight, int spanEnd, boolean paddingTop, boolean paddingBottom, float topRatio, int mode) {
        this.lineHeight = lineHeight;
        this.spanEnd = spanEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.topRatio = topRatio;
        this.mode = mode;
        this.cachedAscent = Integer.MIN_VALUE;
        this.computedAscent = Integer.MIN_VALUE;
        this.computedDescent = Integer.MIN_VALUE;
        this.cachedDescent = Integer.MIN_VALUE;
        // Accepted ratios are 0 through 1 inclusive and exactly -1; anything else goes to
        // throwIllegalState.
        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            ErrorHelper.throwIllegalState("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartVertical, int lineHeightPx, Paint.FontMetricsInt fontMetricsInt) {
        // Metrics with no positive height are left unchanged.
        if (fontMetricsInt.descent - fontMetricsInt.ascent <= 0) {
            return;
        }
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == this.spanEnd;
        int currentMode = this.mode;
        // A span that is a single line with both paddings keeps the font metrics untouched, unless
        // mode is 2.
        if (!isFirstLine || !isLastLine || !this.paddingTop || !this.paddingBottom || currentMode == 2) {
            if (this.cachedAscent == Integer.MIN_VALUE) {
                // For example, lineHeight 50.2 gives 51; with ascent -40 and descent 10 the font
                // is 50 tall, so heightDiff is 1.
                int targetHeight = (int) ((float) Math.ceil((double) this.lineHeight));
                int heightDiff = targetHeight - (fontMetricsInt.descent - fontMetricsInt.ascent);
                // In mode 1, a target that does not exceed the font's height keeps the font
                // metrics with no extra space.
                if (currentMode == 1 && heightDiff <= 0) {
                    int ascent = fontMetricsInt.ascent;
                    this.computedAscent = ascent;
                    int descent = fontMetricsInt.descent;
                    this.computedDescent = descent;
                    this.cachedAscent = ascent;
                    this.cachedDescent = descent;
                    this.extraAscent = 0;
                    this.extraDescent = 0;
                } else {
                    float ratio = this.topRatio;
                    if (ratio == -1.0f) {
                        // With ascent -40 and descent 10 the derived ratio is 40 / 50 = 0.8.
                        ratio = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
                    }
                    // Growth moves the descent down by the rounded-up (1 - ratio) share, and
                    // shrinking moves it by the rounded-up ratio share. For example, heightDiff 1
                    // with ratio 0.8 adds ceil(0.2) = 1, making the descent 11 and the ascent 11 -
                    // 51 = -40.
                    int descentOffset = (int) ((float) (heightDiff <= 0 ? Math.ceil((double) (((float) heightDiff) * ratio)) : Math.ceil((double) (((float) heightDiff) * (1.0f - ratio)))));
                    int fontDescent = fontMetricsInt.descent;
                    this.computedDescent = fontDescent + descentOffset;
                    this.computedAscent = this.computedDescent - targetHeight;
                    if (currentMode != 0 && heightDiff < 0) {
                        if (currentMode == 2) {
                            int fontAscent = fontMetricsInt.ascent;
                            // When shrinking, mode 2 clamps the edges: a padded edge keeps the
                            // shorter of the font and computed values, and an unpadded edge keeps
                            // the taller.
                            this.cachedAscent = this.paddingTop ? Math.max(fontAscent, this.computedAscent) : Math.min(fontAscent, this.computedAscent);
                            int currentDescent = fontMetricsInt.descent;
                            this.cachedDescent = this.paddingBottom ? Math.min(currentDescent, this.computedDescent) : Math.max(currentDescent, this.computedDescent);
                            this.extraAscent = 0;
                            this.extraDescent = 0;
                        }
                    } else {
                        // A padded edge keeps the font's own value. The extra fields record how
                        // much was added beyond the font, so ascent -45 against a font ascent of
                        // -40 gives extraAscent 5.
                        int newAscent = this.paddingTop ? fontMetricsInt.ascent : this.computedAscent;
                        this.cachedAscent = newAscent;
                        int newDescent = this.paddingBottom ? fontDescent : this.computedDescent;
                        this.cachedDescent = newDescent;
                        this.extraAscent = fontMetricsInt.ascent - newAscent;
                        this.extraDescent = newDescent - fontDescent;
                    }
                }
            }
            // Only the first line gets the cached top and only the last line the cached bottom;
            // every other line edge uses the computed values.
            fontMetricsInt.ascent = isFirstLine ? this.cachedAscent : this.computedAscent;
            fontMetricsInt.descent = isLastLine ? this.cachedDescent : this.computedDescent;
        }
    }
}
