/*
 * One animator listener serves two animations, chosen by kind. Kind 0 takes the target as a line
 * controller and sets its line view's alpha from a Float value. Any other kind sets a TextView's
 * text color from an Integer value. If the value type does not match the kind, the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.peltavan.android.full.user.publics.ui.view.MineRoleSegmentView;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final int kind;
	public final Object target;

	public ColorAnimatorListener(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int i = this.kind;
		Object obj = this.target;
		switch (i) {
			case 0:
				BaseLineController line = (LineController) obj;
				float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
				line.lineView.setAlpha(floatValue);
				return;
			default:
				TextView textView = (TextView) obj;
				int i2 = MineRoleSegmentView.DEFAULT_STYLE;
				Object animatedValue = valueAnimator.getAnimatedValue();
				textView.setTextColor(((Integer) animatedValue).intValue());
				return;
		}
	}
}
