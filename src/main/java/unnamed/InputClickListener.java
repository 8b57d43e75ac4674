package unnamed;

import android.view.View;

import com.peltavan.android.full.user.main.ui.activity.LoginFirstActivity;

/**
 * A tap on a question page's input: a visitor is sent to log in first; a user sees the newest
 * answers while typing.
 */
public final class InputClickListener implements View.OnClickListener {
    public final QuestionDetailFragment fragment;

    public InputClickListener(QuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!LoginSession.getInstance().isLoggedIn()) {
            LoginFirstActivity.LoginRedirect.redirectToLogin();
            return;
        }
        if (fragment.chatLayout != null) {
            fragment.chatLayout.scrollToEnd(false);
        }
    }
}
