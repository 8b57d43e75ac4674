/*
 * Draws a horizontal row of dot ImageViews for a paged view and highlights one of them. setup
 * rebuilds the row from a count and an alignment mode, taking the two backgrounds from the
 * subclass's create methods, and setCurrent then moves the highlight by swapping backgrounds on
 * the old and the new dot.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
* Abstract Class DOT
*/
public abstract class PageIndicatorView extends LinearLayout implements PageIndexListener {

    public Drawable selectedDrawable;
    public Drawable normalDrawable;
    /**
     * Rebuilt on every setup call, so its length always equals count.
     */
    public ImageView[] dots;
    public int count; //dot count
    public int currentIndex;//current selected index

    public abstract GradientDrawable createSelectedDrawable();

    public abstract GradientDrawable createNormalDrawable();

    /*----------------------------------------Constructor----------------------------------------------*/

    public PageIndicatorView(Context context) {
        super(context);
    }

    @Override
    public final void setup(int i, int alignModeInt) {
        // Clears the previous dots so that repeated setup calls don't stack rows.
        this.removeAllViews();
        currentIndex = 0;
        this.setOrientation(HORIZONTAL);

        // Mode 0 aligns left, 1 centers and 2 aligns right; any other value keeps the existing
        // gravity.
        switch (alignModeInt) {
            case 0:
                this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            case 1:
                this.setGravity(Gravity.CENTER);
                break;
            case 2:
                this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }

        count = i;
        dots = new ImageView[i];

        selectedDrawable = this.createSelectedDrawable();
        normalDrawable = this.createNormalDrawable();

        for (int x = 0; x < i; x++) {

            dots[x] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dp2px(getContext(), 1.8f), 0, DensityUtil.dp2px(getContext(), 1.8f), 0);
            dots[x].setLayoutParams(params);
            // Every dot shares the one normal drawable instance.
            dots[x].setBackground(normalDrawable);
            this.addView(dots[x]);

        }

        this.setCurrent(0);
    }


    @Override
    public void setCurrent(int p) {
        // Out-of-range indexes are ignored; with zero dots every index is rejected, so setup's
        // call with 0 does nothing.
        if (p < 0 || p > count - 1) return;

        // The old highlight is cleared first, so setting the same index again leaves it selected.
        dots[currentIndex].setBackground(normalDrawable);
        dots[p].setBackground(selectedDrawable);

        currentIndex = p;
    }
}
