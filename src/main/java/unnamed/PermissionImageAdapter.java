/*
 * List adapter that shows one image per item; each item is a drawable resource id, bound into the
 * permission_img_item layout.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.List;

public final class PermissionImageAdapter extends BaseCommonAdapter<Integer> {

    public PermissionImageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.permission_img_item;
    }

    @Override
    public final void conner(ViewHolder vh, Integer sourceId, int pos) {
        ImageView imageIdHelper = (ImageView) vh.getView(R.id.img);
        int sourceId2 = sourceId.intValue();
        imageIdHelper.setImageResource(sourceId2);
    }
}
