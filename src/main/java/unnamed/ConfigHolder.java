/*
 * Holds an ExpertShotVideoListFragment in a field named config, set once at construction.
 */
package unnamed;

import com.peltavan.android.full.user.shotvideo.ui.fragment.ExpertShotVideoListFragment;

public final class ConfigHolder {
    public final ExpertShotVideoListFragment config;

    public ConfigHolder(ExpertShotVideoListFragment expertShotVideoListFragment) {
        this.config = expertShotVideoListFragment;
    }
}
