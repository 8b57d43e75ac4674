/*
 * Finds the SearchBar child button that displays the bar's navigation icon.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.search.SearchBar;

public final class SearchBarNavigationFinder {
    public static ImageButton findNavigationButton(SearchBar searchBar) {
        Drawable navIcon = searchBar.getNavigationIcon();
        // With no icon set, no button can match.
        if (navIcon == null) return null;

        for (int i = 0; i < searchBar.getChildCount(); i++) {
            View child = searchBar.getChildAt(i);
            // Matches on drawable identity, not equality, and returns the first such ImageButton
            // in child order; null when none matches.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == navIcon) {
                return (ImageButton) child;
            }
        }
        return null;
    }
}
