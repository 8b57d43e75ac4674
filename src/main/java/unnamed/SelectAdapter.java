/*
 * Single-choice list adapter over IdNamePair items. convert writes each row's name and shows the
 * check icon only on the row whose id matches selectedItem. It also sets the row height to
 * itemHeight. setSelectedItem stores the new choice and rebinds every row, so both the old mark
 * and the new one update.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public final class SelectAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public IdNamePair selectedItem;

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        IdNamePair item = (IdNamePair) o;
        TextView mTvName = (TextView) holder.getView(R.id.mTvName);
        ImageView mIvSelect = (ImageView) holder.getView(R.id.mIvSelect);
        ShadowLinearLayout mLlFilterNone = (ShadowLinearLayout) holder.getView(R.id.mLlFilterNone);

        // A null or empty name sets empty text, so a recycled row does not keep its old name.
        if (!TextUtils.isEmpty(item.getName())) {
            mTvName.setText(item.getName());
        } else mTvName.setText("");
        if (selectedItem != null && item.getId() == selectedItem.getId()) {
            mIvSelect.setVisibility(View.VISIBLE);
        } else {
            mIvSelect.setVisibility(View.GONE);
        }

        // The cast needs mLlFilterNone's layout params to be RecyclerView.LayoutParams; any other
        // type throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mLlFilterNone.getLayoutParams();
        layoutParams.height = itemHeight;
        mLlFilterNone.setLayoutParams(layoutParams);

    }

    public SelectAdapter(List<IdNamePair> data, int itemHeight) {
        super(R.layout.common_select_item, (List) data);
        this.itemHeight = itemHeight;
    }

    public SelectAdapter(ArrayList data) {
        super(R.layout.common_select_item, (List) data);
        // Without an explicit height, rows are 55 dp converted to pixels.
        itemHeight = DensityUtil.dp2px(App.instance, 55.0F);
    }

    public final int itemHeight;

    public final void setSelectedItem(IdNamePair item) {
        selectedItem = item;
        int start = 0;
        int end = getItemCount();
        // Refreshing every row from 0 to getItemCount() clears the previous mark without needing
        // its position.
        notifyItemRangeChanged(start, end);
    }
}
