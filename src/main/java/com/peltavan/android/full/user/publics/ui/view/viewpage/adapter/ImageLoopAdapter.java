/*
 * Gives a ViewPager one CENTER_CROP ImageView for each stored image, loaded by ImageLoadUtils.
 * setData and its aliases setImageList and setImages copy up to maxCount items of the given list
 * into the adapter's own list and refresh the pager; getItemPosition returning POSITION_NONE makes
 * that refresh rebuild every page. Each page's click reports its position to onItemClickListener.
 */
package com.peltavan.android.full.user.publics.ui.view.viewpage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.peltavan.android.full.user.publics.entity.VpImageEntity;
import com.peltavan.android.full.user.publics.ui.view.viewpage.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadUtils;

/**
 * The images of a RollPagerView, one page each (at most maxCount of them); a tap on a page goes
 * to the OnItemClickListener with its position. The pager is the one the adapter is made for.
 */
public class ImageLoopAdapter extends PagerAdapter {
    private final Context context;
    private final RollPagerView pager;
    private final List<VpImageEntity> images = new ArrayList<>();
    /**
     * Read only inside setData, so it must be set before the data to take effect.
     */
    private int maxCount = Integer.MAX_VALUE;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImageLoopAdapter(Context context, RollPagerView pager) {
        this.context = context;
        this.pager = pager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** The images shown; the list the screens read back on a tap. */
    public List<VpImageEntity> getData() {
        // The adapter's own list, not a copy; changes to it show after notifyDataSetChanged.
        return images;
    }

    public void setData(List<VpImageEntity> list) {
        images.clear();
        if (list != null) {
            // E.g. maxCount 5 and 8 items keep items 0 to 4; a null list leaves the pager empty.
            images.addAll(list.subList(0, Math.min(list.size(), maxCount)));
        }
        notifyDataSetChanged();
    }

    public List<VpImageEntity> getImageList() {
        return getData();
    }

    public void setImageList(List<VpImageEntity> list) {
        setData(list);
    }

    public void setImages(List<VpImageEntity> list) {
        setData(list);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtils.loadImage(imageView, images.get(position).getImg());
        // The listener is read at tap time, so one set after the pages exist still gets the taps.
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone after a change, so the pager destroys and re-creates them from
        // the new list instead of keeping stale images.
        return POSITION_NONE;
    }
}
