/*
 * One class serves two screens, chosen by kind: 4 casts target to the post page and any other
 * value casts it to the short-video page. target must therefore match the kind it was built with,
 * or the cast fails.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * A like was set or taken back. On the short-video screen ([liked]) the current video's flag,
 * count and heart change; on a post's page (kind 4, the liked flag) the post's heart changes.
 */
public final class LikeStateObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    /**
     * Kind 0 falls into the default branch, the short-video one.
     */
    public LikeStateObserver(ExpertShotVideoDetailActivity activity) {
        this(activity, 0);
    }

    public LikeStateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 4: {
                WbDetailActivity activity = (WbDetailActivity) target;
                if (activity.wbInfo == null) {
                    return;
                }
                // Only Boolean.TRUE counts as liked, so null or any other value clears the flag
                // and shows the grey heart.
                boolean liked = Boolean.TRUE.equals(value);
                activity.wbInfo.setIsLiked(liked ? 1 : 0);
                activity.likeIcon.setText(liked ? R.string.icons_font_wb_like_ing : R.string.icons_font_wb_like);
                activity.likeIcon.setTextColor(android.graphics.Color.parseColor(liked ? "#F84B4B" : "#999999"));
                return;
            }
            default: {
                ExpertShotVideoDetailActivity activity = (ExpertShotVideoDetailActivity) target;
                Object[] state = (Object[]) value;
                VideoCourse video = activity.currentVideo;
                if (video == null || state == null || state.length == 0) {
                    return;
                }
                boolean liked = Boolean.TRUE.equals(state[0]);
                // The count moves only when the flag actually flips, so a repeated event doesn't
                // count twice. Math.max keeps the count at 0 or above, so a count of 0 followed by
                // an unlike stays 0.
                if (liked != video.isZan()) {
                    video.setZannum(String.valueOf(Math.max(0, video.getZanCount() + (liked ? 1 : -1))));
                }
                video.setIsZan(liked ? 1 : 0);
                activity.likeCountText.setText(StringHelper.formatCount(video.getZanCount()));
                activity.likeIcon.setTextColor(liked ? activity.getResources().getColor(R.color.red) : android.graphics.Color.parseColor("#EBECEC"));
            }
        }
    }
}
