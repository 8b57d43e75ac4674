/*
 * Builds one ViewPager page per entry of images on demand in instantiateItem and removes it in
 * destroyItem. The ImageView itself is the page key, which isViewFromObject matches by identity.
 * Each page prefers a URL, loaded through Glide, over a non-zero resource id, and stays blank with
 * neither. Taps, and long presses when saving is allowed, go to the listener field.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The preview's pages: one full-screen image each, from its URL or, without one, its resource.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final Activity activity;
    public final List<HomeItem> images;
    public final boolean allowSave;
    /**
     * Read when a click fires, not when a page is built, so a listener set after pages exist still
     * gets events; while it is null, events are dropped.
     */
    public ItemListener listener;

    public interface ItemListener {
        void onTap(int position);

        void onSave(String url);
    }

    public ImagePagerAdapter(Activity activity, List<HomeItem> images, boolean allowSave) {
        this.activity = activity;
        this.images = images;
        this.allowSave = allowSave;
    }

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        HomeItem item = images.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = item.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(imageView);
        } else if (item.getImgRes() != 0) {
            imageView.setImageResource(item.getImgRes());
        }
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTap(position);
            }
        });
        // Only URL pages get a long-press handler, since onSave hands over the URL; resource pages
        // can't be saved.
        if (allowSave && !TextUtils.isEmpty(url)) {
            imageView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onSave(url);
                }
                return true;
            });
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
