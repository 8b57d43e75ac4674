/*
 * Click listener that flips the host's checked flag, shows the matching on or off checkbox
 * drawable, and reports the new state to the host.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.peltavan.android.full.user.R;

/**
 * 监考复选框点击监听器
 */
public final class ProctorCheckListener implements View.OnClickListener {
	public final ProctorCheckHost owner;
	public final ImageView checkIcon;
	
	public ProctorCheckListener(ProctorCheckHost owner, ImageView checkIcon) {
		this.owner = owner;
		this.checkIcon = checkIcon;
	}
	
	@Override
	public final void onClick(View v) {
		owner.checked = !owner.checked;
		int iconRes = owner.checked
			? R.drawable.proctor_checkbox_on
			: R.drawable.proctor_checkbox_off;
		checkIcon.setImageResource(iconRes);
		// The host is told after the icon changes, with the already-flipped value.
		owner.onCheckedChanged(owner.checked);
	}
}
