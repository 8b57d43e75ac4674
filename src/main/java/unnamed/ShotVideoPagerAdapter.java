package unnamed;

import java.util.List;

public final class ShotVideoPagerAdapter extends FragmentPageAdapter {

    public final List<androidx.fragment.app.h> fragments;

    public ShotVideoPagerAdapter(androidx.fragment.app.m fm, androidx.lifecycle.h lifecycle,
                                 List<? extends androidx.fragment.app.h> fragments) {
        super(fm, lifecycle);
        this.fragments = (List<androidx.fragment.app.h>) fragments;
    }

    @Override
    public final androidx.fragment.app.h createPage(int position) {

        // Pages come straight from the given list, so a position must be below its size.
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {

        return this.fragments.size();
    }
}
