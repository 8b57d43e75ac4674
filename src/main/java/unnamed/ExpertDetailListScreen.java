/*
 * Composable body that draws the expert detail list for one ExpertDetailListActivity. Each run
 * reads the activity's items, current index, published flag, fragment manager and lifecycle. It
 * keeps a fragment factory and a page listener across runs in the composer and passes everything
 * to ExpertDetailListContent.ShowExpertDetailList. When composer.p returns false, it calls
 * composer.A() instead of drawing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.peltavan.android.full.user.consultation.ui.activity.ExpertDetailListActivity;

import java.util.ArrayList;

public final class ExpertDetailListScreen implements cd3 {
    public final ExpertDetailListActivity activity;

    public ExpertDetailListScreen(ExpertDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        int changed = (Integer) obj2;
        // The second argument is false only when the low two bits of changed are exactly 2. For
        // example, changed = 6 gives p(0, false), while changed = 1 gives p(1, true).
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            ExpertDetailListActivity activity = this.activity;
            ArrayList<ExpertItem> items = activity.items2;
            int currentIndex = activity.currentIndex;
            boolean isPublishedProduct = activity.isPublishedProduct;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Lifecycle lifecycle = activity.getLifecycle();
            // Remembered callbacks are recreated only when the activity changes
            boolean activityChanged = composer.v(activity);
            Object fragmentFactory = composer.u();
            Object empty = lc1.a.a;
            // A new factory is built and handed to composer.q when v reports a change or the value
            // from u() is the lc1.a.a sentinel; otherwise the earlier value is cast and reused.
            if (activityChanged || fragmentFactory == empty) {
                fragmentFactory = new ExpertFragmentFactory(activity);
                composer.q(fragmentFactory);
            }
            oc3 createFragment = (oc3) fragmentFactory;
            // The same check runs again for the second kept value, so the page listener is rebuilt
            // under its own condition, independent of the factory.
            boolean activityChanged2 = composer.v(activity);
            Object pageListener = composer.u();
            if (activityChanged2 || pageListener == empty) {
                pageListener = new ExpertPageListener(activity, 1);
                composer.q(pageListener);
            }
            ExpertDetailListContent.ShowExpertDetailList(items, currentIndex, isPublishedProduct, supportFragmentManager, lifecycle, createFragment, (oc3) pageListener, composer, 0);
        } else {
            composer.A();
        }
        return y48.a;
    }
}
