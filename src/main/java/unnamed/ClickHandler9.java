/*
 * One click listener serves three behaviours, chosen by kind: 0 routes a link card's URL with its
 * title, 1 clears a clearable input, and any other value runs the ClickAction target.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class ClickHandler9
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler9(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            default: {
                ((ClickAction)object).run();
                return;
            }
            case 1: {
                ClearableInput input = (ClearableInput)object;
                EditText editText = input.editText;
                // Nothing happens when the input has no EditText. Otherwise focus moves to the
                // field if the clicked view held it, the text is cleared, and onTextCleared runs
                // last.
                if (editText == null) return;
                Editable text = editText.getText();
                if (view.hasFocus()) {
                    input.editText.requestFocus();
                }
                if (text != null) {
                    text.clear();
                }
                input.onTextCleared();
                return;
            }
            // Case 0 falls out of the switch into the link-card code below, which stops on a
            // missing link or an empty URL.
            case 0: 
        }
        LinkInfo link = ((LinkCardView)object).link;
        if (link == null) return;
        if (TextUtils.isEmpty((CharSequence)link.getUrl())) return;
        AppRouter router = AppRouter.getInstance();
        String url = link.getUrl();
        String title = link.getTitle();
        router.getClass();
        AppRouter.routeUrl(url, title);
    }
}
