package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked images (a post's pictures): each cell shows its image and, when deletable, a
 * delete button that hands the image to onDeleteListener. An image whose URL is the literal "null"
 * is an add cell: it shows the add icon and no delete button.
 */
public class ImageGridAdapter extends BaseCommonAdapter<HomeItem> implements View.OnClickListener {
    /** Whether the cells show their delete button. */
    public boolean deletable;
    /** The most images the grid is meant to hold (the screens check it before adding). */
    public int maxCount = 9;
    public OnDeleteListener onDeleteListener;
    /** An editable grid ends with the add cell while it holds fewer than maxCount images. */
    public boolean editable;
    /** The add cell's click. */
    public View.OnClickListener onAddClickListener;
    /** Whether the grid leads with an add cell while it holds fewer than maxCount images. */
    public boolean showAdd;
    /** Video cells: each shows a play mark over its frame. */
    public boolean showPlayButton;

    public ImageGridAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.qualification_image_item;
    }

    @Override
    public void conner(ViewHolder holder, HomeItem item, int position) {
        RelativeLayout root = (RelativeLayout) holder.getView(R.id.rl_root);
        ImageView photo = (ImageView) holder.getView(R.id.iv_photo);
        ImageView delete = (ImageView) holder.getView(R.id.bt_del);
        // Four square cells a row, with a margin between the rows.
        int width = ViewUtils.getScreenWidth(mContext) / 4 - DensityUtil.dp2px(mContext, 20.0F);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        lp.topMargin = DensityUtil.dp2px(mContext, 12.0F);
        root.setLayoutParams(lp);
        if ("null".equals(item.getImageUrl())) {
            delete.setVisibility(View.GONE);
            photo.setImageResource(R.mipmap.bt_add_photo);
            photo.setForeground(null);
            // Without its own listener the add cell is left to the row's item click.
            if (onAddClickListener != null) {
                photo.setOnClickListener(onAddClickListener);
            }
            return;
        }
        photo.setOnClickListener(null);
        photo.setClickable(false);
        ImageLoaderUtils.loadImage(photo, item.getImageUrl());
        photo.setForeground(showPlayButton ? mContext.getDrawable(android.R.drawable.ic_media_play) : null);
        delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        delete.setTag(item);
        delete.setOnClickListener(this);
    }

    @Override
    public void update(List<HomeItem> list) {
        // No list (an empty album) still leads with the add cell.
        if (showAdd && (list == null || list.size() < maxCount
                && (list.isEmpty() || !"null".equals(list.get(0).getImageUrl())))) {
            ArrayList<HomeItem> cells = list == null ? new ArrayList<>() : new ArrayList<>(list);
            cells.add(0, new HomeItem("null"));
            super.update(cells);
            return;
        }
        if (!editable) {
            super.update(list);
            return;
        }
        ArrayList<HomeItem> cells = list == null ? new ArrayList<>() : new ArrayList<>(list);
        if (cells.size() < maxCount) {
            cells.add(new HomeItem("null"));
        }
        super.update(cells);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_del && onDeleteListener != null) {
            onDeleteListener.onDelete((HomeItem) v.getTag());
        }
    }

    public interface OnDeleteListener {
        /** The user deleted this image from the grid. */
        void onDelete(HomeItem image);
    }
}
