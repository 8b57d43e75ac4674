/*
 * Reactive consumer that, for any value it receives, marks the activity's current video as not
 * liked, lowers its like count by one, recolours the like icon and shows the new formatted count;
 * nothing changes when no video is loaded.
 */
package unnamed;

import android.graphics.Color;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * 取消点赞后更新当前视频的点赞状态和点赞数
 */
public final class ExpertDetailTimerCallback implements Consumer<Object> {
    public final ExpertShotVideoDetailActivity activity;

    public ExpertDetailTimerCallback(ExpertShotVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        VideoCourse expertCourse = this.activity.currentVideo;
        if (expertCourse != null) {
            expertCourse.setIsZan(0);
            VideoCourse expertCourse2 = this.activity.currentVideo;
            // The count is read back from the same object and stored as a string; for example, 12
            // becomes "11".
            expertCourse2.setZannum(String.valueOf(expertCourse2.getZanCount() - 1L));
            this.activity.likeIcon.setTextColor(Color.parseColor("#EBECEC"));
            this.activity.likeCountText.setText(StringHelper.formatCount(this.activity.currentVideo.getZanCount()));
        }
    }
}
