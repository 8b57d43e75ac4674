/*
 * A seek bar with an extra drawable, held by SeekBarHelper, that follows the view's state and is
 * painted on top of the normal seek bar drawing. Attributes are read with the seekBarStyle default
 * after a theme check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.peltavan.android.full.user.R;

/**
 * @noinspection unused
 */
public final class TintSeekBar extends SeekBar {

	public final SeekBarHelper helper;

	public TintSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.seekBarStyle);
		ThemeChecker.checkTheme(this, getContext());
		helper = new SeekBarHelper(this);
		helper.loadFromAttributes(attrs, R.attr.seekBarStyle);
	}

	@Override
	public final void drawableStateChanged() {
		super.drawableStateChanged();
		SeekBarHelper helper = this.helper;
		View view = helper.view;
		Drawable drawable = helper.drawable;
		// setState returns true only when the drawable's look changed, so the view is invalidated
		// only then.
		if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
			view.invalidateDrawable(drawable);
		}
	}

	@Override
	public final void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		Drawable drawable = helper.drawable;
		if (drawable != null) {
			drawable.jumpToCurrentState();
		}
	}

	@Override
	public final synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The helper draws after super, so its drawable is painted over the track and thumb.
		helper.draw(canvas);
	}
}
