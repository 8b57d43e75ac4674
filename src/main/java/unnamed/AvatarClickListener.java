/*
 * Handles a tap on one avatar row in a list of preset avatars. The tap moves the activity's single
 * selection to that row and refreshes the old and new rows so they redraw. It also enables the
 * confirm button, so a choice can be confirmed only after one has been made.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.mine.ui.activity.PresetAvatarActivity;

public final class AvatarClickListener implements View.OnClickListener {
    public final PresetAvatarActivity.AvatarAdapter.AvatarViewHolder holder;
    public final PresetAvatarActivity.AvatarAdapter adapter;

    public AvatarClickListener(PresetAvatarActivity.AvatarAdapter adapter, PresetAvatarActivity.AvatarAdapter.AvatarViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PresetAvatarActivity.AvatarAdapter avatarAdapter = this.adapter;
        PresetAvatarActivity activity = avatarAdapter.activity;
        // The adapter position is read at click time rather than captured at bind time, so it
        // stays correct after items move.
        int position = holder.getBindingAdapterPosition();

        // -1 is RecyclerView's no-position value, returned while the holder is not bound to an
        // adapter item.
        if (position == -1) return;
        int currentPos = activity.selectedAvatar;
        // Tapping the row that is already selected changes nothing, which skips needless redraws.
        if (position == currentPos) return;

        activity.selectedAvatar = position;
        // A negative previous index means nothing was selected yet, so there is no old row to
        // redraw.
        if (currentPos >= 0) {
            avatarAdapter.notifyItemChanged(currentPos);
        }
        avatarAdapter.notifyItemChanged(position);

        TextView button = activity.confirmButton;
        button.setEnabled(true);
    }
}
