package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps a publish button enabled only while its content field holds text and the user is not
 * banned from speaking (SubmitStateCallback tags the button TRUE during a ban).
 */
public final class SubmitStateBinder {

    public static void bind(EditText content, TextView submit) {
        apply(content, submit);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                apply(content, submit);
            }
        });
    }

    public static void apply(EditText content, TextView submit) {
        submit.setEnabled(!Boolean.TRUE.equals(submit.getTag()) && !TextUtils.isEmpty(content.getText().toString().trim()));
    }
}
