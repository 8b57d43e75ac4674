package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;

/**
 * Tells the user that the article could not be fetched, with the server's message when it gave
 * one.
 */
public final class RecordObserver implements Observer<String> {
    public final ExpertPublishArticleOneActivity activity;
    /** The lambda's index in the activity, as the activity passes it. */
    public final int index;

    public RecordObserver(ExpertPublishArticleOneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onChanged(String message) {
        if (TextUtils.isEmpty(message)) {
            activity.showMsg(R.string.net_empty_tip_2);
        } else {
            activity.showMsg(message);
        }
    }
}
