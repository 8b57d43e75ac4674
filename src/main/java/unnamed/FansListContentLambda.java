/*
 * Supplies the composable content of the fans list screen. When the composer allows the body to
 * run, it reads the activity's tab array, current position, titles, fragment manager and
 * lifecycle. It keeps a page-change handler and an action handler in remembered slots and hands
 * all of these to FensManagerScreen. Otherwise it skips the group. It returns UnitResult.INSTANCE
 * in both cases.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.peltavan.android.full.user.mine.ui.activity.FensManagerScreenKt;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertFensListActivity;

import java.util.List;

public final class FansListContentLambda implements Func2 {
    public final OwnExpertFensListActivity activity;

    public FansListContentLambda(OwnExpertFensListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposerHandle composer = (ComposerHandle) o;
        int changed = (Integer) o1;
        int stable = OwnExpertFensListActivity.stable;
        // Bit 0 of changed, and whether its low two bits are anything but 2, decide through
        // shouldExecute whether the screen is built. When it returns false, the group is skipped
        // instead.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            OwnExpertFensListActivity activity = this.activity;
            // The tabs state holds a String array, which is turned into the list of page names the
            // screen expects.
            List pages = ArrayUtil.toList((String[]) activity.tabs.getValue());
            int currentPosition = activity.position;
            List tabs = (List) activity.titles.getValue();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Lifecycle lifecycle = activity.getLifecycle();

            // Both handlers are remembered until the activity changes.
            boolean invalid = composer.changed(activity);
            Object pageHandler = composer.rememberedValue();
            ComposerHandle.Companion.EmptyMarker empty = ComposerHandle.Companion.EMPTY;
            if (invalid || pageHandler == empty) {
                pageHandler = new FansListPageChangeHandler(activity);
                composer.updateRememberedValue(pageHandler);
            }
            Func1 onPageChange = (Func1) pageHandler;

            // The action handler is checked and read after the page handler, so the two remember
            // steps run in the same order on every pass.
            boolean actionInvalid = composer.changed(activity);
            Object actionHandler = composer.rememberedValue();
            if (actionInvalid || actionHandler == empty) {
                actionHandler = new FansListActionHandler(activity, 0);
                composer.updateRememberedValue(actionHandler);
            }

            FensManagerScreenKt.FensManagerScreen(
                    pages, currentPosition,
                    tabs, fragmentManager, lifecycle,
                    onPageChange, (Func1) actionHandler, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
