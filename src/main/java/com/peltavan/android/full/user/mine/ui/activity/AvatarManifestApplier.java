/*
 * Applies a parsed manifest to the activity on the UI thread. It takes the manifest's base
 * directory only when one is present and replaces the category list. It then selects the first
 * category with no avatar picked and refreshes both adapters.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import java.util.ArrayList;

/** 应用清单：刷新分类与头像栅格，并重置选中状态。 */
public final class AvatarManifestApplier implements Runnable {
    public final PresetAvatarActivity activity;
    public final PresetAvatarActivity.Manifest manifest;

    public AvatarManifestApplier(PresetAvatarActivity presetAvatarActivity, PresetAvatarActivity.Manifest manifest) {
        this.activity = presetAvatarActivity;
        this.manifest = manifest;
    }

    @Override
    public final void run() {
        PresetAvatarActivity activity = this.activity;
        // A finishing activity is left untouched, because the manifest can arrive after the screen
        // has started closing.
        if (activity.isFinishing()) {
            return;
        }
        PresetAvatarActivity.Manifest manifest = this.manifest;
        if (manifest.baseDir != null) {
            activity.baseDir = manifest.baseDir;
        }
        ArrayList list = activity.categories;
        list.clear();
        list.addAll(manifest.categories);
        activity.selectedCategory = 0;
        activity.selectedAvatar = -1;
        activity.tagAdapter.notifyDataSetChanged();
        activity.avatarAdapter.notifyDataSetChanged();
    }
}
