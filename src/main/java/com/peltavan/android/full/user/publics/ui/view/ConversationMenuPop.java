/*
 * Conversation popup menu whose clicks first dismiss it and then forward the clear or black button
 * to an optional OnClickButtonListener.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.view.View;
import android.widget.PopupWindow;

import com.peltavan.android.full.user.R;

/**
 * <p>Class: ConversationMenuPop </p>
 * <p>Description: 会话菜单弹窗</p>
 */

public class ConversationMenuPop extends PopupWindow implements View.OnClickListener {
    private OnClickButtonListener listener;

    /**
     * Replaces any earlier listener; null stops forwarding but the popup still dismisses on a
     * click.
     */
    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // dismiss runs before the switch, so every click closes the popup, including clicks on ids
        // other than bt_clear and bt_black.
        switch (view.getId()) {
            case R.id.bt_clear:
                if (listener != null) {
                    listener.onClearClick();
                }
                break;
            case R.id.bt_black:
                if (listener != null) {
                    listener.onBlackClick();
                }
                break;

        }
    }


    public interface OnClickButtonListener {
        void onClearClick();

        void onBlackClick();
    }
}
