/*
 * Holds a TextPaint with the cached width and ascent of one string, plus a weak link to the host
 * that draws it. applyFont installs a new font, lets it configure the paint through fontCallback,
 * marks the cache dirty and makes the host redraw and refresh its state. The callback also marks
 * the cache dirty and invalidates when the font reports a later change. measure recomputes both
 * cached values and clears dirty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class FontStyledText {

    public float textAscent;

    /**
     * Held weakly, so this object does not keep the host alive; each use checks get() for null.
     */
    public WeakReference<DrawableStateHost> listener;

    public final TextPaint paint;

    public FontFamily2 currentFont;

    public final FontCallback fontCallback;

    public float textWidth;

    public boolean dirty;

    public final class FontCallback extends AbstractItemDecorator {

        FontCallback() {
            super(0);
        }

        @Override
        public void setTypeface(Typeface typeface, boolean persisted) {
            if (persisted) {
                return;
            }

            // Any later change reported here, unless persisted is true, leaves the cached width
            // and ascent stale until measure runs again.
            FontStyledText.this.dirty = true;
            DrawableStateHost host = (DrawableStateHost) FontStyledText.this.listener.get();
            if (host != null) {
                host.invalidate();
            }
        }

        @Override
        public void setSelection(int value) {
            FontStyledText.this.dirty = true;
            DrawableStateHost host = (DrawableStateHost) FontStyledText.this.listener.get();
            if (host != null) {
                host.invalidate();
            }
        }
    }

    public FontStyledText(DrawableStateHost host) {

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        this.fontCallback = new FontCallback();
        this.dirty = true;
        this.listener = new WeakReference(host);
    }

    public final void measure(String str) {
        // A null string caches width 0 and ascent 0. Otherwise the ascent is stored as a positive
        // distance because font metrics report it as negative.
        this.textWidth = str == null ? 0.0f : this.paint.measureText((CharSequence) str, 0, str.length());
        this.textAscent = str != null ? Math.abs(this.paint.getFontMetrics().ascent) : 0.0f;
        this.dirty = false;
    }

    public final void applyFont(FontFamily2 font, Context context) {

        // A reference check: passing the same font again does nothing, not even a redraw.
        if (this.currentFont != font) {
            this.currentFont = font;
            WeakReference weakReference = this.listener;
            if (font != null) {
                TextPaint textPaint = this.paint;
                font.prepare(context, textPaint, this.fontCallback);
                DrawableStateHost host = (DrawableStateHost) weakReference.get();
                if (host != null) {
                    // The host's drawable state is copied into the paint between prepare and
                    // complete, so the second font step sees the current state.
                    textPaint.drawableState = host.getState();
                }
                font.complete(context, textPaint, this.fontCallback);
                this.dirty = true;
            }

            // This runs even when font is null, so clearing the font still redraws the host,
            // though dirty is left unchanged.
            DrawableStateHost stateHost = (DrawableStateHost) weakReference.get();
            if (stateHost != null) {
                stateHost.invalidate();
                stateHost.onStateChange(stateHost.getState());
            }
        }
    }

    public interface DrawableStateHost {
        boolean onStateChange(int[] iArr);

        int[] getState();

        void invalidate();
    }
}
