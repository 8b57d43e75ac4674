/*
 * Passes each received value, cast to VideoCourse, to the held activity's bindVideo; a value of
 * another type throws ClassCastException.
 */
package unnamed;

import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

public final class ShotVideoDetailConsumer extends ValueConsumer<Object> {
    public final ExpertShotVideoDetailActivity activity;

    public ShotVideoDetailConsumer(ExpertShotVideoDetailActivity expertShotVideoDetailActivity) {
        this.activity = expertShotVideoDetailActivity;
    }

    @Override
    public final void accept(Object value) {
        VideoCourse videoCourse = (VideoCourse) value;
        this.activity.bindVideo(videoCourse);
    }
}
