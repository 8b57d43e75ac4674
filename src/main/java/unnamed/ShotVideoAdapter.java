/*
 * Binds each VideoCourse into a grid cell of BaseCommonAdapter. It loads the cover, picks a paid,
 * priced or free label from the price string, and formats the view count and the duration.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import java.util.List;

/**
 * The grid of a counsellor's short videos: cover, price or free label, title, views and length.
 */
public class ShotVideoAdapter extends BaseCommonAdapter<VideoCourse> {
    /**
     * Optional icon font for the views glyph; left null, the cell keeps its layout typeface.
     */
    public Typeface iconFont;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public ShotVideoAdapter(Context context, List<VideoCourse> list) {
        super((Activity) context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_list_item;
    }

    @Override
    public void conner(ViewHolder holder, VideoCourse video, int position) {
        ImageLoadUtils.loadImage((ImageView) holder.getView(R.id.iv_cover), video.getImageUrl());
        TextView label = (TextView) holder.getView(R.id.tv_label);
        float price = 0;
        try {
            // A null or non-numeric price throws and counts as 0, so it shows as free. A price of
            // "12.5" parses to 12.5 and takes the priced branch.
            price = Float.parseFloat(video.getPrice());
        } catch (RuntimeException e) {
            price = 0;
        }
        if (price > 0) {
            // Priced videos show the paid text once bought; otherwise they show the raw price
            // string inside company_element.
            label.setText(video.isPay() ? mContext.getString(R.string.paid) : mContext.getString(R.string.company_element, video.getPrice()));
            label.setBackgroundResource(R.drawable.bg_shot_video_label_2);
            label.setTextColor(Color.parseColor("#492E0D"));
        } else {
            label.setText(R.string.free_video);
            label.setBackgroundResource(R.drawable.bg_shot_video_label_1);
            label.setTextColor(Color.WHITE);
        }
        ((TextView) holder.getView(R.id.tv_title)).setText(TextUtils.isEmpty(video.getTitle()) ? "" : video.getTitle());
        TextView viewsIcon = (TextView) holder.getView(R.id.iv_viewing_times);
        if (iconFont != null) {
            viewsIcon.setTypeface(iconFont);
        }
        ((TextView) holder.getView(R.id.tv_viewing_times)).setText(mContext.getString(R.string.viewing_times, StringHelper.formatCount(video.getViewCount())));
        // The duration is treated as seconds: 125 gives "02:05", and minutes aren't capped, so
        // 3725 gives "62:05".
        long seconds = video.getDuration();
        ((TextView) holder.getView(R.id.tv_time)).setText(String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
