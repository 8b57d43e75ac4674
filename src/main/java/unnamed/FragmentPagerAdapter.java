/*
 * Pager adapter that serves a fixed list of fragments by position, with the page count equal to
 * the list size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fragmentManager, ArrayList list) {
        // Behavior 0 is the androidx FragmentPagerAdapter's default user-visible-hint mode.
        super(fragmentManager, 0);
        // The list reference is stored as given, so later changes to it change what the adapter
        // serves.
        this.fragments = list;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
