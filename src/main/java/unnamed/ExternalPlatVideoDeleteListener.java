/*
 * Handles deleting a video on the add-platform screen. It looks for the tapped item's URL among
 * the activity's stored video paths, resolving each path through AppRouter.resolveCdnUrl before
 * comparing. It then removes the matching entry both from the path list and from the video grid
 * adapter.
 */
package unnamed;

import android.text.TextUtils;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;

import java.util.ArrayList;

/**
 * AddExternalPlatActivity's video delete (its other branches, which nothing builds, are in
 * UnreachedDispatchBranches).
 */
public final class ExternalPlatVideoDeleteListener implements ImageGridAdapter.OnDeleteListener {
    // the branch this callback was built for
    public final int variant;
    public final Object target;

    public ExternalPlatVideoDeleteListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onDelete(HomeItem tg) {
        AddExternalPlatActivity activity = (AddExternalPlatActivity) this.target;
        // Despite its name this is the activity's video path list; the loop index i into it is
        // reused as the index into the adapter's list.
        ArrayList platformNames = activity.videoPaths;
        if (tg != null) {
            boolean matched = false;
            if (!TextUtils.isEmpty(tg.getImageUrl())) {
                int i = 0;
                // Stops at the first path whose resolved form equals the item's URL; with no
                // match, matched stays false and nothing is removed.
                while (true) {
                    if (i < platformNames.size()) {
                        String title = tg.getImageUrl();
                        AppRouter.getInstance();
                        String str = (String) platformNames.get(i);
                        if (!title.equals(AppRouter.resolveCdnUrl(str))) {
                            i++;
                        } else {
                            matched = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (matched) {
                    if (activity.videoAdapter != null) {
                        ArrayList arrayList = new ArrayList<>(activity.videoAdapter.getDataList());
                        // A leading adapter entry whose URL is the string "null" is dropped from
                        // the copy first, so the remaining entries line up with videoPaths by
                        // index; a match at path 0 then removes what was entry 1 of the adapter's
                        // list.
                        if (!arrayList.isEmpty() && "null".equals(((HomeItem) arrayList.get(0)).getImageUrl())) {
                            arrayList.remove(0);
                        }
                        // The adapter is refreshed only when that index exists in its copy, yet
                        // the path at i is removed either way.
                        if (i < arrayList.size()) {
                            arrayList.remove(i);
                            activity.videoAdapter.update(arrayList);
                        }
                    }
                    platformNames.remove(i);
                    return;
                }
            }
        }
    }

}
