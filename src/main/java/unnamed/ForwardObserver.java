/*
 * Observes the deletion result of WbDetailActivity's post.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.peltavan.android.full.user.R;

/**
 * The post was deleted: the page says so and closes.
 */
public final class ForwardObserver implements Observer<Boolean> {
    public final WbDetailActivity activity;
    public final int kind;

    public ForwardObserver(WbDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean value) {
        // Only Boolean.TRUE counts; false or null leaves the page open with no toast. Calling
        // equals on the constant keeps a null from being unboxed.
        if (Boolean.TRUE.equals(value)) {
            android.widget.Toast.makeText(activity, R.string.delete_success, android.widget.Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
