package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of an endless pager drawn from a fixed ring of fragments: position p shows fragment
 * p % size, so position 13 of a ring of ten shows fragment 3. The pager keeps fewer pages alive
 * than the ring holds, so one fragment never stands at two live positions.
 */
public class VideoFragmentPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public VideoFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position % fragments.size());
    }

    @Override
    public long getItemId(int position) {
        return position % fragments.size();
    }

    @Override
    public int getCount() {
        return fragments.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
