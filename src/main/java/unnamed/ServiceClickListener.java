/*
 * Click handler that opens one service item on its activity, using the index fixed when the
 * listener was created.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;

public final class ServiceClickListener implements View.OnClickListener {
    public final MineServiceActivity activity;
    public final int index;


    public ServiceClickListener(MineServiceActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.openServiceItem(index);
    }
}
