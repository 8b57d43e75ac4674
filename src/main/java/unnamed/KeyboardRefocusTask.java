package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Brings the keyboard back to the question page's input after an @-mention was put in or taken
 * out (the page posts it 200 ms later, once the picker has closed and the edit is applied).
 */
public final class KeyboardRefocusTask implements Runnable {
    public final QuestionDetailFragment fragment;

    public KeyboardRefocusTask(QuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EditText input = fragment.inputEditText;
        if (input == null) {
            return;
        }
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
