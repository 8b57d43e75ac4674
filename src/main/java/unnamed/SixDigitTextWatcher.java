/*
 * Enables the watched view only when the edited text is exactly six characters long.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class  SixDigitTextWatcher implements TextWatcher {
    public final TextView textView;

    public SixDigitTextWatcher(TextView textView) {

        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Lengths of 5 or 7 both disable the view, and only 6 enables it.
        textView.setEnabled(s.length() == 6);
    }
}
