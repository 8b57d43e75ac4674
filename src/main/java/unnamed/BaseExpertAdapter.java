/*
 * Multi-type list adapter in which each item reports its own view type and the layout for that
 * type comes from a lazily built SparseIntArray that addItemType2 fills, so every type must be
 * registered before its first view holder is created.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public abstract class BaseExpertAdapter<T extends MultiTypeItem, VH extends BaseViewHolder> extends QuickAdapter<T, VH> {

    // view type -> layout resource id
    public final LazyValue itemTypes = QuestionJoinColumns.lazy(LazyMode.NONE, ItemTypesInitializer.INSTANCE);

    public BaseExpertAdapter(ArrayList list) {
        super(0, list);
    }

    @Override
    public final int getDefaultItemViewType(int position) {
        return this.data.get(position).getItemType();
    }

    @Override
    public final VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = ((SparseIntArray) this.itemTypes.getValue()).get(viewType);
        // SparseIntArray.get returns 0 for a key that was never put, so 0 is taken as a missing
        // registration and reported through ErrorThrowers.throwIllegalArgument.
        if (layoutResId != 0) {
            return createBaseViewHolder(LayoutInflaterUtils.inflate(parent, layoutResId));
        }
        ErrorThrowers.throwIllegalArgument(PercentFormatter.join(viewType, "ViewType: ", " found layoutResId，please use addItemType() first!"));
        return null;
    }

    public final void addItemType2(int type, int layoutResId) {
        ((SparseIntArray) this.itemTypes.getValue()).put(type, layoutResId);
    }
}
