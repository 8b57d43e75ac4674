/*
 * Pager adapter that shows one ListenerDetailFragment for each entity in the list it was given.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class EntityPagerAdapter extends FragmentPageAdapter {
    public final List<BaseFriendEntity> entities;

    public EntityPagerAdapter(androidx.fragment.app.m fm, androidx.lifecycle.h lifecycle, List<? extends BaseFriendEntity> entities) {
        super(fm, lifecycle);
        this.entities = (List<BaseFriendEntity>) entities;
    }

    @Override
    public androidx.fragment.app.h createFragment(int position) {
        // Each call builds a new fragment that carries its entity as a Parcelable under
        // "ARG_ENTITY"; a position outside the list throws from List.get.
        BaseFriendEntity listener = entities.get(position);
        androidx.fragment.app.h fragment = new ListenerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_ENTITY", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }
}
