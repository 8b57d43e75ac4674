package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Shows a listener's or counsellor's level as its badge ("Lv n"). */
public final class BadgeUtils {
    private BadgeUtils() {
    }

    /** The badge of that level, or the view hidden for a level that has none (0 or unknown). */
    public static void setLevelBadge(ImageView view, int level) {
        if (view == null) {
            return;
        }
        if (level <= 0 || level > LevelBadgeColors.gradientColors.length) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setImageDrawable(new LevelBadgeDrawable(view.getContext(), level));
        view.setVisibility(View.VISIBLE);
    }
}
