package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.PresetAvatarActivity;

/**
 * Selects the tapped category of PresetAvatarActivity: the avatar choice is cleared, since its
 * index belongs to the old category's list, and both lists are redrawn.
 */
public final class TagClickListener implements View.OnClickListener {
    public final PresetAvatarActivity.TagAdapter adapter;
    public final PresetAvatarActivity.TagAdapter.TagViewHolder holder;

    public TagClickListener(PresetAvatarActivity.TagAdapter adapter, PresetAvatarActivity.TagAdapter.TagViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PresetAvatarActivity activity = adapter.activity;
        int position = holder.getBindingAdapterPosition();
        // -1 means the holder is no longer bound to a position, so the click is dropped.
        if (position == -1 || position == activity.selectedCategory) {
            return;
        }
        activity.selectedCategory = position;
        activity.selectedAvatar = -1;
        activity.confirmButton.setEnabled(false);
        adapter.notifyDataSetChanged();
        activity.avatarAdapter.notifyDataSetChanged();
    }
}
