/*
 * Scroll listener for the listener detail list. It shows the topping layout and sticky tab bar
 * once the list scrolls past the row before section 0, and hides them again near the top. It also
 * keeps both tab bars on the tab for the section at the top of the screen, reading and writing
 * currentTabIndex on the fragment. Nothing moves while tabScrollLocked is set, sync is off or a
 * view is missing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class TabSyncScrollListener extends RecyclerView.OnScrollListener {
    public final ListenerDetailFragment fragment;

    public TabSyncScrollListener(ListenerDetailFragment listenerDetailFragment) {
        this.fragment = listenerDetailFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        ListenerDetailFragment listenerDetailFragment = this.fragment;
        LinearLayoutManager linearLayoutManager = listenerDetailFragment.layoutManager;
        // Without a layout manager or adapter there is nothing to measure, so the scroll is
        // ignored.
        if (linearLayoutManager == null) {
            return;
        }
        ExpertSectionController expertSectionController = listenerDetailFragment.adapter;
        if (expertSectionController == null) {
            return;
        }
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, as with an empty list.
        if (firstVisible == -1) {
            return;
        }
        // Threshold is the row before section 0 starts. If section 0 starts at 4, the bars appear
        // once position 4 is first visible. A start at 0 gives -1, which falls back to 1, so the
        // bars appear from position 2.
        int threshold = expertSectionController.getSectionPosition(0) - 1;
        if (threshold < 0) {
            threshold = 1;
        }
        View view = listenerDetailFragment.toppingLayout;
        // 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE. When hidden, the topping layout gives up its
        // space, and the sticky tabs keep theirs.
        if (firstVisible > threshold) {
            if (view != null) {
                view.setVisibility(0);
            }
            View stickyTabs = listenerDetailFragment.stickyTabLayout;
            if (stickyTabs != null) {
                stickyTabs.setVisibility(0);
            }
        } else {
            if (view != null) {
                view.setVisibility(8);
            }
            View stickyTabs = listenerDetailFragment.stickyTabLayout;
            if (stickyTabs != null) {
                stickyTabs.setVisibility(4);
            }
        }
        // Sections 3 to 5 only get a tab when shown, so later tab indexes shift down.
        int section = expertSectionController.getSectionOfPosition(firstVisible);
        int tabIndex = -1;
        if (section == 0) {
            tabIndex = 0;
        } else if (section == 1) {
            tabIndex = 1;
        } else if (section == 2) {
            tabIndex = 2;
        } else if (section == 3) {
            if (listenerDetailFragment.isSectionThreeShown()) {
                tabIndex = 3;
            }
        } else {
            // Example: section 5 with section 3 hidden and section 4 shown starts at index 3, and
            // the increment below makes it 4.
            int index = listenerDetailFragment.isSectionThreeShown() ? 4 : 3;
            if (section == 4) {
                if (listenerDetailFragment.isSectionFourShown()) {
                    tabIndex = index;
                }
            } else {
                if (listenerDetailFragment.isSectionFourShown()) {
                    index++;
                }
                // Sections above 5, or a hidden section 5, leave tabIndex at -1.
                if (section == 5 && listenerDetailFragment.isSectionFiveShown()) {
                    tabIndex = index;
                }
            }
        }
        // A negative index or disabled sync stops here, before any tab moves or currentTabIndex
        // changes.
        if (tabIndex < 0 || !listenerDetailFragment.isTabSyncEnabled()) {
            return;
        }
        TabLayout tabLayout = listenerDetailFragment.tabLayout;
        if (tabLayout == null) {
            return;
        }
        TabLayout stickyTabLayout = listenerDetailFragment.stickyTabLayout;
        if (stickyTabLayout == null || listenerDetailFragment.tabScrollLocked) {
            return;
        }
        int target;
        // Without followScroll, the stored tab is kept, and the check below also stops both bars
        // from moving.
        if (listenerDetailFragment.followScroll) {
            target = tabIndex;
        } else {
            target = listenerDetailFragment.currentTabIndex;
        }
        // The range is checked against the main tab bar only; the sticky bar is assumed to have
        // the same tabs.
        if (target >= 0 && target < tabLayout.getTabCount() && listenerDetailFragment.followScroll) {
            tabLayout.o(target, 0.0f, true, true, true);
            stickyTabLayout.o(target, 0.0f, true, true, true);
        }
        // Stored even when out of range, so the next scroll event starts from this value.
        listenerDetailFragment.currentTabIndex = target;
    }
}
