/*
 * Fragment pager that reports Integer.MAX_VALUE pages and folds each position onto the fragment
 * list by modulo in instantiateItem and destroyItem, so the same fragments repeat without end.
 * getItem indexes the list directly and receives the already folded position from the base class's
 * instantiateItem.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class InfinitePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments;

    public InfinitePagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments) {
        // Behavior flag 1 selects the base adapter's mode in which only the current fragment is
        // resumed.
        super(fm, 1);
        fragments = mFragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Positions at or below zero, or a null or empty list, map to 0; otherwise, for example,
        // position 7 with 3 fragments becomes 1.
        if (position <= 0 || this.fragments == null || this.fragments.size() == 0) {
            position = 0;
        } else {
            position %= this.fragments.size();
        }

        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Folded the same way as in destroyItem, so the base adapter creates and removes the same
        // fragment for a given position.
        if (position <= 0 || this.fragments == null || this.fragments.size() == 0) {
            position = 0;
        } else {
            position %= this.fragments.size();
        }

        return super.instantiateItem(container, position);
    }
}
