/*
 * Item click listener for a degree-settings screen. The target is cast to SetDegreeActivity, and
 * the clicked row's IdNamePair becomes the selected item of its graduation status adapter.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

public final class ItemClickHandler implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> parent, View v, int pos) {
        SetDegreeActivity activity = (SetDegreeActivity) target;

        IdNamePair adapterData = (IdNamePair) activity.graduationStatusAdapter.getItem(pos);
        // A null item leaves the current selection unchanged.
        if (adapterData != null) {
            activity.graduationStatusAdapter.setSelectedItem(adapterData);
        }
    }
}
