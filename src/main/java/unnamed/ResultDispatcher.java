/*
 * Routes observed values to a target object according to kind. For kind 0 the value is an Object[]
 * whose first slot holds video paths and whose second slot holds image paths. Each non-empty list
 * replaces the activity's matching path list and refreshes that list's view. Any other kind leaves
 * the switch without doing anything.
 */
package unnamed;


import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One consumer shared by several screens. kind decides both the target's type and the payload's
 * shape, and a mismatch fails on the cast. Only kind 0 is built (AddExternalPlatActivity); the
 * others are in UnreachedDispatchBranches.
 */
public final class ResultDispatcher implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        handleResult(obj);
    }

    public final void handleResult(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                AddExternalPlatActivity addExternalPlatActivity = (AddExternalPlatActivity) target;
                Object[] values = (Object[]) obj;
                // A null value is ignored. A non-null array needs at least two slots, or the
                // indexing below throws.
                if (values != null) {
                    List videos = (List) values[0];
                    List images = (List) values[1];
                    ArrayList videoPaths = addExternalPlatActivity.videoPaths;
                    ArrayList imagePaths = addExternalPlatActivity.imagePaths;
                    // A null or empty list leaves the existing paths in place, so a result
                    // carrying only images keeps the previous videos. Images are applied before
                    // videos.
                    if (images != null && !images.isEmpty()) {
                        imagePaths.clear();
                        imagePaths.addAll(images);
                        addExternalPlatActivity.refreshImageList();
                    }
                    if (videos != null && !videos.isEmpty()) {
                        videoPaths.clear();
                        videoPaths.addAll(videos);
                        addExternalPlatActivity.refreshVideoList();
                    }
                }
                return;
        }
    }
}
