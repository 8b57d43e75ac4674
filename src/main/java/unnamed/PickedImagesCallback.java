/*
 * Adapts the picker's Kotlin callback to the publishing screen: invoke passes the picked paths and
 * the activity to WbPublishActivity's static onImagesPicked.
 */
package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbPublishActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Pictures picked for a new post go to the publishing screen.
 */
public final class PickedImagesCallback implements Function1<List<String>, Unit> {
    public final WbPublishActivity activity;
    public final int kind;

    public PickedImagesCallback(WbPublishActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(List<String> paths) {
        // The Unit that the helper returns is handed back to the picker as the callback's result.
        return WbPublishActivity.onImagesPicked(activity, paths);
    }
}
