/*
 * Inserts pasted or dropped content into a TextView's editable text. A payload whose b() value is
 * 2 is returned as is. Otherwise, each clip item that converts to text is inserted, and null is
 * returned. The first item replaces the current selection, and later items are appended after a
 * newline at the selection end.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class TextViewContentReceiver implements hj5 {
    public TextViewContentReceiver() {
    }

    @Override
    public final kg1 a(View view, kg1 payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        kg1.e compat = payload.a;
        if (compat.b() == 2) {
            return payload;
        }
        ClipData clipData = compat.c();
        int flags = compat.d();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item itemAt = clipData.getItemAt(i);
            CharSequence textCoerceToText;
            // Flag bit 1 asks for plain text, so spans are stripped by converting the text to a
            // String. Without that bit, the styled form is kept.
            if ((flags & 1) != 0) {
                textCoerceToText = itemAt.coerceToText(context);
                if (textCoerceToText instanceof Spanned) {
                    textCoerceToText = textCoerceToText.toString();
                }
            } else {
                textCoerceToText = itemAt.coerceToStyledText(context);
            }
            if (textCoerceToText != null) {
                if (inserted) {
                    // Each later item is separated from the previous one by a newline and inserted
                    // at the current selection end.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), textCoerceToText);
                } else {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection bounds may be reversed, or -1 when there is none. Taking the min
                    // and max, clamped at 0, gives a valid range. For example, start 7 and end 3
                    // replace 3..7, and -1,-1 inserts at 0.
                    int iMax = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int iMax2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Placing the cursor at the range end first means replace leaves the cursor
                    // after the new text, which is where later items are appended.
                    Selection.setSelection(editable, iMax2);
                    editable.replace(iMax, iMax2, textCoerceToText);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
