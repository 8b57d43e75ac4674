/*
 * Gives a ViewGroup a configurable outline and border: corners rounded all round or on one side,
 * elevation, a stroked border, edge lines and measure-spec limits, all parsed from styled
 * attributes. The constructor reads attributes into fields and then calls updateOutline, which
 * sets elevation and installs a ViewOutlineProvider that reads cornerRadius, outlineMode and the
 * padding fields each time the outline is queried. drawStroke and drawDividers paint onto a canvas
 * passed in, and the spec methods rewrite measure specs, all from the same fields. The view is
 * held weakly.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import java.lang.ref.WeakReference;

public final class RoundedOutlineHelper {

    /**
     * Radius in pixels as last stored by updateOutline; 0 means square corners, a plain rect
     * stroke and no outline clipping.
     */
    public int cornerRadius;
    /**
     * With a positive radius: 0 rounds all corners and applies the padding insets; 1 to 4 round
     * only the bottom, left, top or right pair; other nonzero values round every corner but skip
     * the insets and drop elevation.
     */
    public int outlineMode;
    /**
     * True by default; together with a nonzero elevation it turns drawStroke into a no-op.
     */
    public boolean clipToOutline;
    public int elevation;
    // Opaque unless the attribute is set, as a view's outline is before its provider runs.
    public float outlineAlpha = 1f;
    /**
     * Held weakly so the helper does not keep the view alive; drawStroke, updateElevation and
     * updateOutline return early once it is cleared.
     */
    public final WeakReference<View> viewRef;
    /**
     * Eight x/y radii in Path order top-left, top-right, bottom-right, bottom-left; null makes
     * every corner use cornerRadius.
     */
    public float[] cornerRadii;

    /**
     * Created on the first drawDividers call that has a line to draw.
     */
    public Paint dividerPaint;
    public final Paint strokePaint;
    public final RectF bounds;
    public final Path path;
    public int minWidth = 0;
    public int maxHeight = 0;
    public int minHeightSpec = 0;
    public int dividerLeft = 0;
    public int dividerTop = 0;
    public int dividerRightInset = 0;
    public int dividerLeftInset = 0;
    public int dividerColor;
    public int dividerAlpha = 255;
    public int rightDividerColor;
    public int rightDividerAlpha = 255;
    public int bottomDividerColor;
    public int bottomDividerAlpha = 255;
    public int strokeWidth = 1;
    public int strokeColor;
    public boolean clipPadding = false; // 内嵌到padding区域内.

    public int dividerWidth = 0;
    public int topDividerAlpha = 255;
    public int dividerStartX = 0;
    public int dividerEndX = 0;

    public int bottomDividerWidth = 0;
    public int bottomDividerStartY = 0;
    public int bottomDividerEndY = 0;

    public int rightDividerWidth = 0;
    public int rightDividerStartY = 0;
    public int rightDividerEndY = 0;

    public int shadowColor = 0;
    public int outlineColor = 0;

    /**
     * Insets of the outline from each view edge, used only when the radius is 0 or the mode is 0.
     */
    public int paddingLeftOutline = 0;
    public int paddingRightOutline = 0;
    public int paddingTopOutline = 0;
    public int paddingBottomOutline = 0;

    public RoundedOutlineHelper(Context context, AttributeSet attrs, int defStyle, ViewGroup view) {
        this.clipToOutline = true;
        this.strokePaint = new Paint();
        this.path = new Path();
        this.viewRef = new WeakReference<>(view);
        this.dividerColor = 0xFF0000FF;
        this.shadowColor = 0xFF0000FF;

        int cornerRadius = 0;
        int elevation = 0;

        new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        this.strokePaint.setAntiAlias(true);
        this.bounds = new RectF();

        // Without attributes or a default style the fields keep their initial values, and
        // updateOutline below still runs with radius 0, mode 0, elevation 0 and alpha 1.
        if (attrs != null || defStyle != 0) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.ROUNDED_OUTLINE, defStyle, 0);
            // getIndexCount counts only attributes that are present, so a branch runs only for a
            // value actually set and every other field keeps its default.
            final int N = ta.getIndexCount();
            for (int i = 0; i < N; i++) {
                int k = ta.getIndex(i);
                if (k == 0) {
                    this.dividerLeft = ta.getDimensionPixelSize(k, this.dividerLeft);
                } else if (k == 1) {
                    this.minWidth = ta.getDimensionPixelSize(k, this.minWidth);
                } else if (k == 2) {
                    this.minHeightSpec = ta.getDimensionPixelSize(k, this.minHeightSpec);
                } else if (k == 3) {
                    this.maxHeight = ta.getDimensionPixelSize(k, this.maxHeight);
                } else if (k == 29) {
                    this.dividerColor = ta.getColor(k, this.dividerColor);
                } else if (k == 30) {
                    this.dividerTop = ta.getDimensionPixelSize(k, this.dividerTop);
                } else if (k == 31) {
                    this.dividerLeftInset = ta.getDimensionPixelSize(k, this.dividerLeftInset);
                } else if (k == 32) {
                    this.dividerRightInset = ta.getDimensionPixelSize(k, this.dividerRightInset);
                } else if (k == 6) {
                    this.shadowColor = ta.getColor(k, this.shadowColor);
                } else if (k == 7) {
                    this.dividerWidth = ta.getDimensionPixelSize(k, this.dividerWidth);
                } else if (k == 8) {
                    this.dividerStartX = ta.getDimensionPixelSize(k, this.dividerStartX);
                } else if (k == 9) {
                    this.dividerEndX = ta.getDimensionPixelSize(k, this.dividerEndX);
                } else if (k == 11) {
                    this.bottomDividerColor = ta.getColor(k, this.bottomDividerColor);
                } else if (k == 14) {
                    this.bottomDividerWidth = ta.getDimensionPixelSize(k, this.dividerWidth);
                } else if (k == 13) {
                    this.bottomDividerStartY = ta.getDimensionPixelSize(k, this.bottomDividerStartY);
                } else if (k == 12) {
                    this.bottomDividerEndY = ta.getDimensionPixelSize(k, this.bottomDividerEndY);
                } else if (k == 22) {
                    this.rightDividerColor = ta.getColor(k, this.rightDividerColor);
                } else if (k == 25) {
                    this.rightDividerWidth = ta.getDimensionPixelSize(k, this.rightDividerWidth);
                } else if (k == 24) {
                    this.rightDividerStartY = ta.getDimensionPixelSize(k, this.rightDividerStartY);
                } else if (k == 23) {
                    this.rightDividerEndY = ta.getDimensionPixelSize(k, this.rightDividerEndY);
                } else if (k == 4) {
                    this.strokeColor = ta.getColor(k, this.strokeColor);
                } else if (k == 5) {
                    this.strokeWidth = ta.getDimensionPixelSize(k, this.strokeWidth);
                } else if (k == 21) {
                    // Radius and elevation go to locals because updateOutline stores them into the
                    // fields itself.
                    cornerRadius = ta.getDimensionPixelSize(k, 0);
                } else if (k == 15) {
                    this.outlineColor = ta.getColor(k, this.outlineColor);
                } else if (k == 10) {
                    this.outlineMode = ta.getColor(k, this.outlineMode);
                } else if (k == 28) {
                    this.clipToOutline = ta.getBoolean(k, clipToOutline);
                } else if (k == 27) {
                    elevation = ta.getDimensionPixelSize(k, elevation);
                } else if (k == 26) {
                    this.outlineAlpha = ta.getFloat(k, this.outlineAlpha);
                } else if (k == 18) {
                    this.paddingLeftOutline = ta.getDimensionPixelSize(k, 0);
                } else if (k == 19) {
                    this.paddingRightOutline = ta.getDimensionPixelSize(k, 0);
                } else if (k == 20) {
                    this.paddingTopOutline = ta.getDimensionPixelSize(k, 0);
                } else if (k == 17) {
                    this.paddingBottomOutline = ta.getDimensionPixelSize(k, 0);
                } else if (k == 16) {
                    this.clipPadding = ta.getBoolean(k, false);
                }
            }
            // Returns the array to the framework's pool; it must not be read after this.
            ta.recycle();
        }
        // Applies the parsed radius, mode, elevation and alpha to the view and installs the
        // outline provider.
        this.updateOutline(cornerRadius, this.outlineMode, elevation, this.outlineAlpha);
    }

    /**
     * Draws the border directly on the canvas: a plain rect, a uniformly rounded rect, or a path
     * with per-corner radii, depending on cornerRadius and cornerRadii.
     */
    public final void drawStroke(Canvas canvas) {
        View v = this.viewRef.get();
        if (v == null) return;
        // && binds tighter: a stroke color alone suffices, otherwise a radius and an outline color
        // are both needed.
        if (this.strokeColor != 0 || this.cornerRadius != 0 && this.outlineColor != 0) {
            if (this.clipToOutline && this.elevation != 0) return;
            final int w = canvas.getWidth();
            final int h = canvas.getHeight();
            RectF mRect;
            float cornerRadius;
            final Paint strokePaint;
            float[] cornerRadii;
            final Path path;
            final RectF r;
            if (this.clipPadding) {
                // Inset one pixel, plus the view's padding when clipPadding is set, so the stroke
                // is not cut at the canvas edge; a 100x50 canvas without padding gives 1,1 to
                // 99,49.
                this.bounds.set(v.getPaddingLeft() + 1, v.getPaddingTop() + 1, w - 1 - v.getPaddingRight(), h - 1 - v.getPaddingBottom());
            } else {
                this.bounds.set(1f, 1f, w - 1, h - 1);
            }
            mRect = this.bounds;
            cornerRadius = this.cornerRadius;
            strokePaint = this.strokePaint;
            // With no radius, a plain rect is drawn with the stroke color and width.
            if (cornerRadius == 0) {
                strokePaint.setColor(this.strokeColor);
                strokePaint.setStrokeWidth(this.strokeWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(mRect, strokePaint);
                return;
            } else {
                strokePaint.setColor(this.strokeColor);
                strokePaint.setStrokeWidth(this.strokeWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
                cornerRadii = this.cornerRadii;
                if (cornerRadii == null) {
                    canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, strokePaint);
                    return;
                } else {
                    path = this.path;

                    // Reset first because addRoundRect appends to whatever the shared path already
                    // holds.
                    path.reset();
                    r = this.bounds;
                    path.addRoundRect(r, cornerRadii, Path.Direction.CW);
                    canvas.drawPath(path, strokePaint);
                    return;
                }
            }

        }
    }

    /**
     * Draws up to four edge lines with one shared Paint, each only when its width field is
     * positive; strokes are centred on their coordinates, so the two horizontal lines are offset
     * by half their width to stay inside the canvas.
     */
    public final void drawDividers(Canvas canvas, int w, int h) {
        Paint p = this.dividerPaint;
        final int rightWidth = this.rightDividerWidth;
        final int bottomWidth = this.bottomDividerWidth;
        final int topWidth = this.dividerWidth;
        final int leftWidth = this.dividerTop;
        // Creating the paint whenever any width is positive ensures p is non-null in every branch
        // below, since each branch needs its own width above 0.
        if (p == null && (leftWidth > 0 || topWidth > 0 || bottomWidth > 0 || rightWidth > 0)) {
            p = this.dividerPaint = new Paint();
        }
        if (leftWidth > 0) {
            p.setStrokeWidth(leftWidth);
            p.setColor(this.dividerColor);
            // Alpha is applied only below 255; setColor already takes the paint's alpha from the
            // color, so otherwise the color's own alpha is used.
            if (this.dividerAlpha < 255) {
                p.setAlpha(this.dividerAlpha);
            }
            // A width of 4 gives y = 2, so the stroke covers 0 to 4.
            final float y = leftWidth * 1.0f / 2;
            canvas.drawLine(this.dividerLeftInset, y, w - this.dividerRightInset, y, p);
        }
        if (topWidth > 0) {
            p.setStrokeWidth(topWidth);
            p.setColor(this.shadowColor);
            if (this.dividerAlpha < 255) {
                p.setAlpha(this.bottomDividerAlpha);
            }
            // Floored to a whole pixel: h = 50 and width 3 give floor(48.5) = 48.
            final float y = (float) Math.floor(h - topWidth * 1.0f / 2);
            canvas.drawLine(this.dividerStartX, y, w - this.dividerEndX, y, p);
        }
        if (bottomWidth > 0) {
            p.setStrokeWidth(bottomWidth);
            p.setColor(this.bottomDividerColor);
            if (this.rightDividerAlpha < 255) {
                p.setAlpha(this.rightDividerAlpha);
            }
            final float x = 0;
            // Vertical line from the start offset down to h minus the end offset; with h = 50,
            // start 5 and end 10 it spans y 5 to 40.
            canvas.drawLine(x, this.bottomDividerStartY, x, h - this.bottomDividerEndY, p);
        }
        if (rightWidth > 0) {
            p.setStrokeWidth(rightWidth);
            p.setColor(this.rightDividerColor);
            if (this.topDividerAlpha < 255) {
                p.setAlpha(this.topDividerAlpha);
            }
            final float x = w;
            canvas.drawLine(x, this.rightDividerStartY, x, h - this.rightDividerEndY, p);
        }
    }

    /**
     * If minWidth is positive and the incoming size is larger, returns a spec sized dividerLeft,
     * keeping AT_MOST and turning any other mode into EXACTLY; any other spec passes through
     * unchanged.
     */
    public final int clampWidthSpec(int widthSpec) {
        final int minWidth = this.minWidth;
        if (minWidth > 0 && View.MeasureSpec.getSize(widthSpec) > minWidth) {
            final int mode = View.MeasureSpec.getMode(widthSpec);
            final int width = this.dividerLeft;
            if (mode == View.MeasureSpec.AT_MOST) {
                return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
            } else {
                return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            }
        }
        return widthSpec;
    }

    /**
     * Caps the width at dividerLeft: with 300, AT_MOST 500 becomes AT_MOST 300 and EXACTLY or
     * UNSPECIFIED 500 become EXACTLY 300; sizes up to 300, or a cap of 0, pass through.
     */
    public final int clampMaxWidthSpec(int widthSpec) {
        final int minWidth = this.dividerLeft;
        if (minWidth > 0 && View.MeasureSpec.getSize(widthSpec) > minWidth) {
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.AT_MOST) {
                return View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.AT_MOST);
            } else {
                return View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY);
            }
        }
        return widthSpec;
    }

    /**
     * For a non-EXACTLY spec, forces EXACTLY maxHeight when w is below it: maxHeight 120 and w 80
     * give EXACTLY 120; an EXACTLY spec, or w at or above the threshold, is returned as is.
     */
    public final int applyMinHeight(int heightSpec, int w) {
        final int mode = View.MeasureSpec.getMode(heightSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            final int minHeight = this.maxHeight;
            if (w < minHeight) {
                return View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY);
            }
        }
        return heightSpec;
    }

    /**
     * Same rule as applyMinHeight, with minHeightSpec as the threshold.
     */
    public final int applyMinWidth(int heightSpec, int w) {
        final int mode = View.MeasureSpec.getMode(heightSpec);
        if (mode != View.MeasureSpec.EXACTLY) {
            final int minWidth = this.minHeightSpec;
            if (w < minWidth) {
                return View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY);
            }
        }
        return heightSpec;
    }

    /**
     * Applies the stored elevation to the view and invalidates its outline so the shadow is
     * recomputed; unlike updateOutline it does not zero elevation for one-sided shapes.
     */
    public final void updateElevation() {
        View v = this.viewRef.get();
        if (v == null) return;
        if (this.elevation == 0) {
            v.setElevation(0);
        } else {
            v.setElevation(this.elevation);
        }
        v.invalidateOutline();
    }

    /**
     * Stores the shape settings, derives cornerRadii, sets elevation, installs an outline provider
     * and sets clipping; the provider reads the fields at query time, so later field changes show
     * on the next outline query.
     */
    public final void updateOutline(int cornerRadius, int outlineMode, int elevation, float outlineAlpha) {
        View v = this.viewRef.get();
        // Returns before storing anything, so a collected view leaves the fields unchanged.
        if (v == null) return;
        this.cornerRadius = cornerRadius;
        this.outlineMode = outlineMode;
        // With radius 0, cornerRadii keeps its previous value; drawStroke never reads it then
        // because it checks the radius first.
        if (cornerRadius > 0) {
            // Path order is top-left, top-right, bottom-right, bottom-left, so mode 1 rounds the
            // bottom pair, 2 the left, 3 the top and 4 the right; other modes leave null so all
            // corners share the radius.
            if (outlineMode == 1) {
                this.cornerRadii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            } else if (outlineMode == 2) {
                this.cornerRadii = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
            } else if (outlineMode == 3) {
                this.cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
            } else if (outlineMode == 4) {
                this.cornerRadii = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
            } else {
                this.cornerRadii = null;
            }
        }
        this.elevation = elevation;
        this.outlineAlpha = outlineAlpha;
        // Elevation is dropped for one-sided shapes: radius 8, mode 3 and elevation 6 give 0,
        // while mode 0 keeps 6.
        if (elevation == 0 || cornerRadius > 0 && outlineMode != 0) {
            v.setElevation(0);
        } else {
            v.setElevation(elevation);
        }
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                final int w = view.getWidth();
                final int h = view.getHeight();
                // The outline is left as passed in until the view has a size.
                if (w == 0 || h == 0) return;
                final int r = RoundedOutlineHelper.this.cornerRadius;
                final int mode = RoundedOutlineHelper.this.outlineMode;
                // One-sided: the rect extends r past the edge whose corners must stay square,
                // pushing them outside the view; mode 1 with r = 10 on a 100x50 view gives (0,
                // -10, 100, 50), rounding only the bottom.
                if (r > 0 && mode != 0) {
                    int x = 0;
                    int y = 0;
                    int width = w;
                    int height = h;
                    if (mode == 4) {
                        x = -r;
                    } else if (mode == 1) {
                        y = -r;
                    } else if (mode == 2) {
                        width += r;
                    } else if (mode == 3) {
                        height += r;
                    }
                    outline.setRoundRect(x, y, width, height, r);
                    return;
                }

                // Uniform branch: insets come from the padding outline fields, plus the view's own
                // padding when clipPadding is set.
                final int x = RoundedOutlineHelper.this.paddingLeftOutline;
                final int y = RoundedOutlineHelper.this.paddingTopOutline;
                int width = w - RoundedOutlineHelper.this.paddingRightOutline;
                // The max keeps the bottom at least one pixel below the top: h = 50, top 10 and
                // bottom 45 give max(11, 5) = 11.
                int height = Math.max( RoundedOutlineHelper.this.paddingTopOutline + 1, h - RoundedOutlineHelper.this.paddingBottomOutline);
                int leftOuter = x;
                int topOuter = y;
                if (RoundedOutlineHelper.this.clipPadding) {
                    leftOuter += view.getPaddingLeft();
                    topOuter += view.getPaddingTop();
                    width = Math.max(leftOuter + 1, width - view.getPaddingRight());
                    height = Math.max(topOuter + 1, height - view.getPaddingBottom());
                }
                outline.setAlpha(RoundedOutlineHelper.this.outlineAlpha);
                if (RoundedOutlineHelper.this.cornerRadius <= 0) {
                    outline.setRect(leftOuter, topOuter, width, height);
                } else {
                    outline.setRoundRect(leftOuter, topOuter, width, height, RoundedOutlineHelper.this.cornerRadius);
                }
            }
        });
        // Clips exactly when the radius is positive, independent of the clipToOutline field.
        v.setClipToOutline(this.cornerRadius > 0);
        v.invalidate();
    }

}
