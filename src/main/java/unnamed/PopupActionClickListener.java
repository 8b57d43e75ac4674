package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;

/**
 * Popup-menu listener for one chat message that sends a menu choice to the matching action's click
 * listener.
 */
public final class PopupActionClickListener implements PopupList.PopupListListener {
    public final ArrayList<PopMenuAction> actions;
    public final int position;
    public final MessageInfo message;

    public PopupActionClickListener(ArrayList<PopMenuAction> arrayList, int position, MessageInfo messageInfo) {
        this.actions = arrayList;
        this.position = position;
        this.message = messageInfo;
    }

    /**
     * Checks that both views are non-null and always lets the popup show.
     */
    @Override
    public final boolean showPopupList(View view, View view2, int i) {
        view.getClass();
        view2.getClass();
        return true;
    }

    @Override
    public final void onPopupListClick(View view, int i, int i2) {
        view.getClass();
        // The third argument indexes the action list; an action without a listener ignores the
        // click.
        PopActionClickListener actionClickListener = this.actions.get(i2).getActionClickListener();
        if (actionClickListener != null) {
            // Passes the position and message that were captured when this listener was created,
            // not anything taken from the clicked view.
            actionClickListener.onActionClick(this.position, this.message);
        }
    }
}
