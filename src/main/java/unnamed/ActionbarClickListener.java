package unnamed;

import android.view.View;

import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

/**
 * Click handler whose target depends on kind: every kind built here expects a WebActivity (kind 0,
 * the appointment dialog's, stands in UnreachedDispatchBranches). A wrong pairing fails with
 * ClassCastException.
 */
public final class ActionbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionbarClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                WebActivity activity = (WebActivity) this.target;
                activity.back();
                return;
            }
        }
    }
}
