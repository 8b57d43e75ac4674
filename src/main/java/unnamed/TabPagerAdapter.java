/*
 * Fragment pager adapter whose pages come from owner.pages, while its fragment manager and
 * lifecycle are tabOwner's child manager and lifecycle.
 */
package unnamed;

public final class TabPagerAdapter extends FragmentPageAdapter {
    public final TabHostFragment owner;

    public TabPagerAdapter(TabHostFragment owner, TabHostFragment tabOwner) {
        super(tabOwner.getChildFragmentManager(), tabOwner.getLifecycle());

        this.owner = owner;
    }

    @Override
    public final androidx.fragment.app.Fragment createPage(int position) {
        // Returns the stored fragment at position rather than creating a new one. The count below
        // reads the same collection live.
        return (androidx.fragment.app.Fragment) owner.pages.get(position);
    }

    @Override
    public final int getItemCount() {
        return owner.pages.size();
    }

}
