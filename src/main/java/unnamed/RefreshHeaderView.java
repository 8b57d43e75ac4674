/*
 * Base for pull-to-refresh headers with an arrow image and a progress image. It measures itself
 * with default vertical padding, animates the progress image while refreshing, and stops and hides
 * it on finish. The content height is captured on the first measure pass, and later passes use it
 * to fit the content into an exact height. Colors arrive through setPrimaryColors, which sends the
 * background color to the kernel received in onInitialized and tints the subtitle, arrow and
 * spinner with the second color.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshHeaderView<T extends RefreshHeaderView<?>> extends RefreshHeaderBase {

    /**
     * Base padding, with paddingBottomBase, restored on non-exact measure passes; it comes from
     * the view's own padding, or 20dp for a side that was zero.
     */
    public int paddingTopBase;
    public int paddingBottomBase;
    /**
     * Tallest child's measured height, recorded on the first measure pass; 0 means not yet
     * measured, which also triggers the padding setup.
     */
    public int contentHeight;

    /**
     * Value returned to the layout by onFinish, whatever the success flag.
     */
    public int finishCode;
    public ImageView progressView;
    public ImageView arrowView;
    public TextView subtitleView;

    public RefreshKernel refreshKernel;
    /**
     * Guards set while a color update is in progress, so nested setPrimaryColors calls made during
     * it skip that part.
     */
    public boolean isSettingPrimaryColor, isSettingSecondaryColor;
    public ArrowDrawable primaryPaint;
    public LoadingSpinnerDrawable accentPaint;
    /**
     * Background color last applied; it is also sent to the kernel in onInitialized.
     */
    public int primaryColor;

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Base padding is read only before contentHeight is known, because later passes overwrite
        // padding with zero or negative values that must not be taken as the view's own.
        if (contentHeight == 0) {
            paddingTopBase = getPaddingTop();
            paddingBottomBase = getPaddingBottom();
            if (paddingTopBase == 0 || paddingBottomBase == 0) {
                paddingTopBase = paddingTopBase == 0 ? DensityUtils.dp2px(20.0F) : paddingTopBase;
                paddingBottomBase = paddingBottomBase == 0 ? DensityUtils.dp2px(20.0F) : paddingBottomBase;
                setPadding(getPaddingLeft(), paddingTopBase, getPaddingRight(), paddingBottomBase);
            }
            // Clipping is turned off so content drawn into negative padding stays visible.
            setClipToPadding(false);
        }

        // With an exact height of 100px and content of 160px, padding becomes (100 - 160) / 2 =
        // -30 top and bottom; an exact height at least as tall as the content gets zero padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (size < contentHeight) {
                // Negative padding centers content that is taller than the exact height
                int padding = (size - contentHeight) / 2;
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // Wrap-content or unspecified height restores the stored base padding.
            setPadding(getPaddingLeft(), paddingTopBase, getPaddingRight(), paddingBottomBase);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // On the first pass contentHeight was 0, so an exact height used zero padding; the tallest
        // child is recorded only after super.onMeasure has measured the children.
        if (contentHeight == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                int height = getChildAt(i).getMeasuredHeight();
                if (contentHeight < height) {
                    contentHeight = height;
                }
            }
        }
    }

    @Override
    public int onFinish(SmartRefreshApi layout, boolean success) {
        ImageView progressView = this.progressView;
        Drawable drawable = progressView.getDrawable();
        // An Animatable drawable is stopped; any other drawable was rotated by startProgress, so
        // the rotation is reset here with zero duration.
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            progressView.animate().rotation(0).setDuration(0);
        }
        progressView.setVisibility(View.GONE);
        return finishCode;
    }

    @Override
    public final void startLayoutProgress(SmartRefreshLayout refreshLayout, int height, int maxDragHeight) {
        startProgress(refreshLayout, height, maxDragHeight);
    }

    @Override
    public final void startProgress(SmartRefreshApi layout, int height, int maxDragHeight) {
        View progressView = this.progressView;
        // Starting is skipped while the view is already visible, so repeated calls don't restart
        // the animation.
        if (progressView.getVisibility() != VISIBLE) {
            progressView.setVisibility(VISIBLE);
            Drawable drawable = this.progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // Without an Animatable, 36000 degrees over 100000 ms gives 100 turns at 360
                // degrees per 1000 ms.
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public final void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        // The kernel is kept for later color changes, and the current primary color is sent right
        // away; the kernel must be a SmartRefreshLayout.g or the cast throws.
        this.refreshKernel = kernel;
        ((SmartRefreshLayout.g) kernel).c(this, primaryColor);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        ImageView arrowView = this.arrowView;
        ImageView progressView = this.progressView;

        // View animations are cancelled and a running Animatable is stopped, so nothing keeps
        // animating after detach.
        arrowView.animate().cancel();
        progressView.animate().cancel();

        Drawable drawable = this.progressView.getDrawable();
        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // An empty array changes nothing.
        if (colors.length > 0) {
            // The background color is skipped when the background is a BitmapDrawable or a primary
            // update is already under way.
            if (!(getBackground() instanceof BitmapDrawable) && !isSettingPrimaryColor) {
                isSettingPrimaryColor = true;
                primaryColor = colors[0];
                if (refreshKernel != null) {
                    ((SmartRefreshLayout.g) refreshKernel).c(this, primaryColor);
                }
                isSettingPrimaryColor = false;
            }
            // Only the second entry is used. For example, {bg, accent} tints the subtitle, arrow
            // paint and spinner paint with accent, while a one-element array leaves them
            // unchanged.
            if (!isSettingSecondaryColor) {
                if (colors.length > 1) {
                    int accentColor = colors[1];
                    isSettingSecondaryColor = true;
                    subtitleView.setTextColor(accentColor);
                    // Both drawables are cast to SolidPaintDrawable, so each must be of that type
                    // or null.
                    SolidPaintDrawable drawable = (SolidPaintDrawable) primaryPaint;
                    if (drawable != null) {
                        drawable.paint.setColor(accentColor);
                        arrowView.invalidateDrawable(primaryPaint);
                    }
                    SolidPaintDrawable drawable1 = (SolidPaintDrawable) accentPaint;
                    if (drawable1 != null) {
                        drawable1.paint.setColor(accentColor);
                        progressView.invalidateDrawable(accentPaint);
                    }
                }
                // The guard is cleared even when fewer than two colors were given.
                isSettingSecondaryColor = false;
            }
        }
    }
}
