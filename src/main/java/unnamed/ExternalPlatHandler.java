/*
 * Forwards an adapter item click on AddExternalPlatActivity's images to that activity's static
 * image handler, passing the clicked position.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.AddExternalPlatActivity;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;

/**
 * AddExternalPlatActivity's image click (its UploadViewModel error consumer, which nothing builds,
 * is in UnreachedDispatchBranches).
 */
public final class ExternalPlatHandler implements BaseCommonAdapter.OnItemClickListener {

    public final Object target;

    public ExternalPlatHandler(Object target){
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position) {
        // target is cast on every click, so building this with anything other than an
        // AddExternalPlatActivity fails with a ClassCastException only when a click happens.
        AddExternalPlatActivity.onImageItemClick((((AddExternalPlatActivity)target)), position);
    }
}
