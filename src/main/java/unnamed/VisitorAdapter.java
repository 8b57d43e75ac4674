/*
 * List adapter that binds each item's avatar and display name, highlights the row whose account
 * equals selectedId, and gives every row a click listener holding this adapter and the item.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltavan.android.full.user.R;

import java.util.List;

public final class VisitorAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public VisitorAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public ErrorHandler2 clickHandler;
	public String selectedId;

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        QuestionItem item = (QuestionItem) o;
		View root = helper.getView(R.id.mRootSelect);
        ImageView ivAvatar = helper.getView(R.id.mIvAvatar);
        TextView tvName = helper.getView(R.id.mTvName);

        ImageLoadUtils.loadUserAvatar(ivAvatar, item.getAvatar());
        // The name falls back from nickname to account to "-" as each is empty.
        tvName.setText(TextUtils.isEmpty(item.getNickname()) ? TextUtils.isEmpty(item.getAccount()) ? "-" : item.getAccount() : item.getNickname());

		// An empty account never counts as selected, even when selectedId is empty too.
		root.setBackgroundResource(TextUtils.isEmpty(item.getAccount()) || !item.getAccount().equals(selectedId) ? R.drawable.bg_white_r_10 : R.drawable.bg_yellow_frame_r_8);
		
		// A fresh listener is set on each bind, so a recycled row points at its current item.
		helper.itemView.setOnClickListener(new ItemClickListener3(this, item));
    }
}
