/*
 * Binds the face-lock panel inside a conversation screen. It finds the panel and its close and
 * switch buttons, gives both buttons an icon typeface loaded from the path in a string resource,
 * and attaches click listeners that receive this holder. The holder keeps the activity, controller
 * and message listener so those handlers can reach them.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;

public final class FaceLockViewHolder {
    public final ConversationActivity activity;
    public final RelativeLayout faceLockLayout;
    public final TextView switchButton;
    public final ConversationMessageConsumer listener;
    public final FaceLockController controller;

    public FaceLockViewHolder(ConversationActivity activity, View view, FaceLockController faceLockController, ConversationMessageConsumer listener) {
        this.activity = activity;
        this.controller = faceLockController;
        this.listener = listener;

        View layoutView = view.findViewById(R.id.ll_face_lock);
        // getClass() calls act as null checks: a layout lacking any of these ids fails here with
        // NullPointerException.
        layoutView.getClass();
        this.faceLockLayout = (RelativeLayout) layoutView;

        View closeView = view.findViewById(R.id.bt_close_face_lock);
        closeView.getClass();
        TextView closeButton = (TextView) closeView;

        View switchView = view.findViewById(R.id.bt_switch_face_lock);
        switchView.getClass();
        this.switchButton = (TextView) switchView;

        // The font is loaded from assets once per holder and shared by both buttons.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getResources().getString(R.string.icon_font_path));


        closeButton.setTypeface(typeface);
        this.switchButton.setTypeface(typeface);

        // The close button gets IndexedClickListener with this holder and index 1; the switch
        // button gets its own listener type.
        closeButton.setOnClickListener(new IndexedClickListener(this, 1));

        this.switchButton.setOnClickListener(new FaceLockSwitchListener(this));
    }
}
