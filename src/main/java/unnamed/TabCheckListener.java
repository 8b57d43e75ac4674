package unnamed;

import android.animation.ValueAnimator;
import android.widget.RadioGroup;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.ui.view.LiquidGlassIndicator;

/**
 * @noinspection ALL
 */
public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Moves the tab indicator to the checked tab and animates the tabs.
	 */
	public final MainActivity activity;

	public TabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		String tag = MainActivity.TAG;
		int size = group.getChildCount();

		for(int i = 0; i < size; ++i) {
			if (group.getChildAt(i).getId() == checkedId) {
				if (activity.tabIndicator != null && activity.tabGroup != null && activity.tabGroup.getChildCount() != 0) {
					LiquidGlassIndicator indicator = activity.tabIndicator;
					int childCount = activity.tabGroup.getChildCount();
					int width = activity.tabGroup.getWidth();
					// Skips indicator placement until the group has been laid out, since a zero
					// width would give zero-width tabs.
					if (childCount > 0 && width > 0) {
						// Tabs share the width equally: 1080 px over 4 tabs gives 270 px each, so
						// tab 2 spans 540 to 810.
						float itemWidth = (float) width / childCount;
						indicator.itemWidth = itemWidth;
						float start = i * itemWidth;
						float end = itemWidth + start;
						// First placement jumps directly, later changes slide the indicator
						if (!indicator.initialized) {
							indicator.cancelAnimation();
							indicator.currentStart = start;
							indicator.currentEnd = end;
							indicator.itemWidth = end - start;
							indicator.initialized = true;
							indicator.invalidate();
						} else if (!(Math.abs(start - indicator.currentStart) < 0.5F) || !(Math.abs(end - indicator.currentEnd) < 0.5F)) {
							indicator.cancelAnimation();
							float fromStart = indicator.fromStart = indicator.currentStart;
							indicator.fromEnd = indicator.currentEnd;
							indicator.toStart = start;
							indicator.toEnd = end;
							// The direction is passed to the update listener so the indicator can
							// move differently forward and back.
							boolean movingForward = start > fromStart;
							(indicator.animator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(700L);
							indicator.animator.setInterpolator(LiquidGlassIndicator.INTERPOLATOR);
							indicator.animator.addUpdateListener(new IndicatorUpdateListener(indicator, movingForward));
							indicator.animator.start();
						}
					}
					// The tabs are animated even when the indicator could not be placed.
					activity.animateTabs(i);
				}
				break;
			}
		}
	}
}
