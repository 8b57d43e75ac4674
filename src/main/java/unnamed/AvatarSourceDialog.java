/*
 * Bottom action sheet that offers two avatar sources plus a cancel button. onCreate inflates the
 * layout and routes each source button to the matching Listener method, then dismisses the sheet.
 * It also sizes the window to full width and pins it to the bottom of the screen. Tapping outside
 * or pressing back dismisses it without calling the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;

public final class AvatarSourceDialog extends Dialog {
    public final Listener listener;


    public interface Listener {
        void onPresetAvatar();
        void onPhotoCapture();
    }

    public AvatarSourceDialog(@NonNull Context context, Listener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero padding on all four decor sides lets the sheet span the screen edge to edge.
        int padding = 0;

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.avatar_source_dialog);
        // The listener is called before dismiss, so its work starts while the sheet is still
        // showing.
        findViewById(R.id.btn_preset_avatar).setOnClickListener(v -> {
            listener.onPresetAvatar();
            dismiss();
        });
        findViewById(R.id.btn_photo).setOnClickListener(v -> {
            listener.onPhotoCapture();
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });

        // Width and height can only take effect through setAttributes, which is why the edited
        // params are written back.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowHelper.setDecorViewPadding(dialogWindow, padding, padding, padding, padding)
                    .setBackgroundResource(R.color.transparent);
        }
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
