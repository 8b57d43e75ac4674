/*
 * Passes its fragment manager and text unchanged to BaseFragmentPagerAdapter.
 */
package unnamed;

public final class FragmentTabAdapter extends BaseFragmentPagerAdapter {
    public FragmentTabAdapter(androidx.fragment.app.h manager, String text) {
        super(manager, text);
    }
}
