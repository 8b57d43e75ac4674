/*
 * Binds each video of a list to a row: its cover image, its title (empty when missing), and a
 * playing mark and gold title for the row whose id equals selectedVideo's. selectedVideo and
 * iconTypeface are set from outside and are read at bind time, so a change shows only once the
 * rows are bound again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;
import java.util.List;

/**
 * The side list of ExpertShotVideoDetailActivity: a counsellor's videos, the current one
 * (selectedVideo, matched by id) highlighted.
 */
public class WSLBaseAdapter extends BaseCommonAdapter<VideoCourse> {
    public VideoCourse selectedVideo;
    public Typeface iconTypeface;

    public WSLBaseAdapter(Context context, List<VideoCourse> list) {
        // The context must be an Activity; any other context fails the cast.
        super((Activity) context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_video_side_item;
    }

    @Override
    public void conner(ViewHolder holder, VideoCourse video, int position) {
        ImageView cover = (ImageView) holder.getView(R.id.iv_cover);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView playing = (TextView) holder.getView(R.id.iv_playing);
        ImageLoadUtils.loadImage(cover, video.getImageUrl());
        title.setText(TextUtils.isEmpty(video.getTitle()) ? "" : video.getTitle());
        // The match is by id, not by identity, so a reloaded copy of the current video is still
        // highlighted; with no selection, no row is.
        boolean selected = selectedVideo != null && TextUtils.equals(selectedVideo.getId(), video.getId());
        // Without a typeface, the mark keeps the view's default font.
        if (iconTypeface != null) {
            playing.setTypeface(iconTypeface);
        }
        playing.setVisibility(selected ? View.VISIBLE : View.GONE);
        title.setTextColor(selected ? Color.parseColor("#FFC850") : Color.WHITE);
    }
}
