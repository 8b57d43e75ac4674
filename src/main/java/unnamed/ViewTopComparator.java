/*
 * Orders views by top edge, smallest first: tops 10 and 30 compare as -20.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ViewTopComparator implements Comparator<View> {
    @Override
    public int compare(View view, View view2) {
        return view.getTop() - view2.getTop();
    }
}
