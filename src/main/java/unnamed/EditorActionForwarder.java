/*
 * The boolean that InputLayout returns goes back to TextView as whether the action was consumed.
 * True stops the default handling for that action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

/** 仅转发 {@code onEditorAction(TextView, int, KeyEvent)} → {@link InputLayout#handleEditorAction(TextView, int, KeyEvent)}。 */
public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return InputLayout.handleEditorAction(textView, actionId, keyEvent);
    }
}
