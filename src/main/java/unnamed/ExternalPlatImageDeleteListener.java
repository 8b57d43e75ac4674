/*
 * Removes a deleted image from both the activity's path list and its image adapter. A path matches
 * when AppRouter.resolveUrl of it equals the item's URL. Only the first match is removed, and a
 * null item or an empty URL does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;

import java.util.ArrayList;

/**
 * AddExternalPlatActivity's image delete: onDelete treats target as AddExternalPlatActivity (its
 * other branches, which nothing builds, are in UnreachedDispatchBranches).
 */
public final class ExternalPlatImageDeleteListener implements ImageGridAdapter.OnDeleteListener {
    public final int kind;
    public final Object target;

    public ExternalPlatImageDeleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDelete(HomeItem item) {
        AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity)target;

        ArrayList list = addExternalPlatActivity.imagePaths;

        if (item != null && !TextUtils.isEmpty(item.getImageUrl())) {
            for (int i = 0; i < list.size(); ++i) {
                if (item.getImageUrl().equals(AppRouter.resolveUrl((String) list.get(i)))) {
                    if (addExternalPlatActivity.imageAdapter != null) {
                        ArrayList arrayList = new ArrayList<>(addExternalPlatActivity.imageAdapter.getDataList());
                        // The adapter list may start with an entry whose URL is the literal string
                        // "null"; dropping it from the copy lines adapter positions up with
                        // imagePaths. For example, adapter [that entry, a, b] and paths [pa, pb]
                        // with b deleted give i = 1 and leave [a].
                        if (!arrayList.isEmpty() && "null".equals(((HomeItem)arrayList.get(0)).getImageUrl())) {
                            arrayList.remove(0);
                        }
                        if (i < arrayList.size()) {
                            arrayList.remove(i);
                            addExternalPlatActivity.imageAdapter.update(arrayList);
                        }
                    }
                    // The path is removed even when there is no adapter or when i is past the end
                    // of the adapter copy.
                    list.remove(i);
                    return;
                }
            }
        }
    }
}
