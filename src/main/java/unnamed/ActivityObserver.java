package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.question.ui.activity.QuestionCreateTwoActivity;

/**
 * Closes the publishing dialogs once the question's request has ended, whether it succeeded or
 * not.
 */
public final class ActivityObserver implements Observer<Boolean> {
    public final QuestionCreateTwoActivity activity;
    public final int type;

    public ActivityObserver(QuestionCreateTwoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Boolean ended) {
        if (Boolean.TRUE.equals(ended)) {
            activity.dismissDialogs();
        }
    }
}
