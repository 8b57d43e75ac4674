package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

/**
 * The avatar's choices at the bottom of the screen: a photo (camera or album) or one of the preset
 * avatars; each closes the sheet and goes to the listener.
 */
public final class AvatarChoiceDialog extends Dialog {
    public final AvatarChoiceListener listener;

    public AvatarChoiceDialog(Context context, AvatarChoiceListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        root.addView(item(context, R.string.avatar_choice_photo, padding, v -> listener.onTakePhoto()));
        root.addView(item(context, R.string.preset_avatar_title, padding, v -> listener.onChoosePreset()));
        root.addView(item(context, R.string.cancel, padding, null));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
        setCanceledOnTouchOutside(true);
    }

    private TextView item(Context context, int text, int padding, View.OnClickListener action) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.onClick(v);
            }
        });
        return view;
    }

    public interface AvatarChoiceListener {
        void onTakePhoto();

        void onChoosePreset();
    }
}
