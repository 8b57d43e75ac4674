/*
 * Pages a fixed list of fragments in a ViewPager2: the page count is the list size and each
 * position maps to the list entry at that index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import java.util.List;

public final class ShotVideoPagerAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments;

    public ShotVideoPagerAdapter(FragmentManager fm, Lifecycle lifecycle,
                                 List<? extends Fragment> fragments) {
        super(fm, lifecycle);
        this.fragments = (List<Fragment>) fragments;
    }

    @Override
    public final Fragment createFragment(int position) {

        // Returns the stored instance and does not create a new one; a position outside the list
        // throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {

        return this.fragments.size();
    }
}
