/*
 * Line height span that sets each line to a fixed height, rounded up, by scaling descent in
 * proportion and giving the rest to ascent.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float f) {
        this.lineHeight = f;
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        int currentHeight = fm.descent - fm.ascent;
        // A zero or negative height would divide by zero below, so the metrics are left untouched.
        if (currentHeight <= 0) {
            return;
        }
        int targetHeight = (int) ((float) Math.ceil(this.lineHeight));
        // Example: ascent -30 and descent 10 give a height of 40. With lineHeight 60.2 the target
        // is 61, descent becomes ceil(10 × 61 / 40) = 16, and ascent becomes 16 - 61 = -45.
        int descent = (int) Math.ceil((double) fm.descent * (targetHeight * 1.0f / currentHeight));
        fm.descent = descent;
        fm.ascent = descent - targetHeight;
    }
}
