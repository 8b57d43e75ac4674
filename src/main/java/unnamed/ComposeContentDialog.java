/*
 * A dialog whose body is Compose content: onCreate wraps the caller's composable in a ComposeView,
 * links that view to the hosting activity, then sizes and styles the window.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.peltavan.android.full.user.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentDialog extends Dialog {
    public final Function2<Composer, Integer, Unit> content;

    public ComposeContentDialog(Activity activity, Function2<Composer, Integer, Unit> content) {
        super(activity);
        this.content = content;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComposeView composeView = new ComposeView(Objects.requireNonNull(getContext()));
        Context context = composeView.getContext();
        context.getClass();
        // When a ComponentActivity is found, it is set as the view's lifecycle and saved-state
        // owner tags so the composition can resolve those owners. If none is found, the tags stay
        // unset.
        ComponentActivity findComponentActivity = ComposeDialog.findActivity(context);
        if (findComponentActivity != null) {
            composeView.setTag(R.id.view_tree_lifecycle_owner, findComponentActivity);
            composeView.setTag(R.id.view_tree_saved_state_registry_owner, findComponentActivity);
        }
        DialogContentLambda dialogContent = new DialogContentLambda(this, 0);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(595261766, true, dialogContent));
        setContentView(composeView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The width is 90% of the screen, e.g. 1080 px gives 972 px. The transparent
            // background lets the content draw its own shape.
            attributes.width = (int) (ScreenUtil2.getScreenWidth() * 0.9f);
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // Back dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
