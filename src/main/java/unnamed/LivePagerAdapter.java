/*
 * Serves a fixed list of room fragments to a ViewPager by position. The list passed in is read
 * directly, so its size is the page count.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 观众端直播间翻页的页面：每页一个直播间页面，页面固定不增删。
 */
public final class LivePagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public LivePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; neighbouring pages the pager
        // keeps alive stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
