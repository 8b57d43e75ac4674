/*
 * Ties one pressed message to its popup. The message and its position are captured when the popup
 * is built. A tap hands them, not the menu entry, to the chosen action's listener. showPopupList
 * returns true, so the popup opens on every press.
 */
package unnamed;

import android.view.View;

import com.tencent.qcloud.tim.uikit.component.PopupList;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/** A tap on an entry of an answer's popup runs that entry's action on the pressed message. */
public final class PopupMenuClickHandler implements PopupList.PopupListListener {
    public final List<PopMenuAction> actions;
    public final int messagePosition;
    public final MessageInfo message;

    public PopupMenuClickHandler(List<PopMenuAction> actions, int messagePosition, MessageInfo message) {
        this.actions = actions;
        this.messagePosition = messagePosition;
        this.message = message;
    }

    @Override
    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
        return true;
    }

    @Override
    public void onPopupListClick(View contextView, int contextPosition, int position) {
        // position must be a valid index into actions; get throws otherwise.
        PopMenuAction action = actions.get(position);
        if (action.getActionClickListener() != null) {
            // messagePosition, not the menu position, is passed on, so the action works on the
            // pressed message's row.
            action.getActionClickListener().onActionClick(messagePosition, message);
        }
    }
}
