/*
 * Keeps the given view enabled only while the edited text is non-blank after trim, so "  "
 * disables it and " a " enables it; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class ReplyTextWatcher implements TextWatcher {
    public final TextView textView;

    public ReplyTextWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean isContentMessage = editable.toString().trim().length() > 0;
        textView.setEnabled(isContentMessage);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
