/*
 * Receives a view and installs it as the center view of the conversation screen's action bar, with
 * empty right text and the more icon on the right.
 */
package unnamed;

import androidx.core.util.Consumer;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

public final class ConversationActionbarSetter implements Consumer<Object> {
    public final ConversationActivity activity;

    public ConversationActionbarSetter(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a View, and anything else throws ClassCastException.
        View it = (View) obj;
        this.activity.setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_VIEW_RIGHT_TEXT_RIGHT_PIC, it, "", R.string.icons_font_more);
    }
}
