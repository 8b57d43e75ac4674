package unnamed;

import androidx.core.util.Consumer;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Follows the user's speaking ban on the app's event bus for a question page: the chat input is
 * closed while the ban lasts and opens again when it ends.
 */
public final class ChatLayoutObserver implements Consumer<ForbidSpeakStateChangedEvent> {
    public final QuestionDetailFragment fragment;
    public final ChatLayout layout;

    public ChatLayoutObserver(QuestionDetailFragment fragment, ChatLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void accept(ForbidSpeakStateChangedEvent event) {
        if (fragment.getActivity() == null) {
            return;
        }
        layout.getInputLayout().setForbidSpeakState(event.isForbidNow, event.forbidAction, event.isForbidNow);
    }
}
