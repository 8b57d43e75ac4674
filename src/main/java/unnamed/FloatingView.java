package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The floating bubble of a call or a live link that goes on in the background: it shows the
 * elapsed time over whichever screen is on top.
 */
public class FloatingView extends FrameLayout {
    public final TextView timeView;

    public FloatingView(Context context) {
        super(context);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        addView(timeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTime(String time) {
        timeView.setText(time);
    }
}
