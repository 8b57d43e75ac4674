/*
 * Abstract pager adapter that only passes its fragment manager and string on to
 * FragmentPageAdapter.
 */
package unnamed;

public abstract class BaseFragmentPagerAdapter extends FragmentPageAdapter {
    public BaseFragmentPagerAdapter(androidx.fragment.app.h fragmentManager0, String s) {
        super(fragmentManager0, s);
    }
}
