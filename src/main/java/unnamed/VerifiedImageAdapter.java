package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

/**
 * The certificates of SetDegreeActivity's form: each row shows its display photo and a delete
 * button (a child click).
 */
public final class VerifiedImageAdapter extends BaseQuickAdapter<SkillItem, BaseViewHolder> {
    public VerifiedImageAdapter(int layoutResId, List<SkillItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected final void convert(BaseViewHolder holder, SkillItem item) {
        ImageLoadUtils.loadImage(holder.getView(R.id.mIvVerifiedImage), item.getDisplayPhotoName());
    }
}
