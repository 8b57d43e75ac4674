package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A back button drawn by the page itself: closes the page.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
