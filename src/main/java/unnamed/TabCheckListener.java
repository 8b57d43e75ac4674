/*
 * Moves the main activity's tab indicator under whichever radio button is checked. It finds the
 * checked child's index and splits the tab group's width evenly into slots. It then either places
 * the indicator at once or animates it to the new slot, and finally lets the activity animate the
 * tabs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.RadioGroup;

import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.ui.view.LiquidGlassIndicator;

/**
 * @noinspection ALL
 */
public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	public final MainActivity activity;

	public TabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int size = group.getChildCount();

		for(int i = 0; i < size; ++i) {
			if (group.getChildAt(i).getId() == checkedId) {
				if (activity.tabIndicator != null && activity.tabGroup != null && activity.tabGroup.getChildCount() != 0) {
					LiquidGlassIndicator indicator = activity.tabIndicator;
					int childCount = activity.tabGroup.getChildCount();
					int width = activity.tabGroup.getWidth();
					// A width of 0 before layout skips positioning but still runs animateTabs.
					// Example: width 1080 and 4 tabs give 270 per slot, so index 2 spans 540 to
					// 810.
					if (childCount > 0 && width > 0) {
						float itemWidth = (float) width / childCount;
						indicator.baseWidth = itemWidth;
						float start = i * itemWidth;
						float end = itemWidth + start;
						// First placement jumps directly, later changes slide the indicator
						if (!indicator.hasBounds) {
							indicator.cancelMoveAnimation();
							indicator.indicatorLeft = start;
							indicator.indicatorRight = end;
							indicator.baseWidth = end - start;
							indicator.hasBounds = true;
							indicator.invalidate();
						} else if (!(Math.abs(start - indicator.indicatorLeft) < 0.5F) || !(Math.abs(end - indicator.indicatorRight) < 0.5F)) {
							indicator.cancelMoveAnimation();
							float fromStart = indicator.startLeft = indicator.indicatorLeft;
							indicator.startRight = indicator.indicatorRight;
							indicator.targetLeft = start;
							indicator.targetRight = end;
							// The direction flag goes to the update listener along with the 700 ms
							// ease-in-out progress from 0 to 1.
							boolean movingForward = start > fromStart;
							(indicator.moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(700L);
							indicator.moveAnimator.setInterpolator(LiquidGlassIndicator.easeInOutInterpolator);
							indicator.moveAnimator.addUpdateListener(new IndicatorUpdateListener(indicator, movingForward));
							indicator.moveAnimator.start();
						}
					}
					activity.animateTabs(i);
				}
				break;
			}
		}
	}
}
