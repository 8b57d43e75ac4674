/*
 * Keeps a send button enabled only while the watched text has at least one character that is not
 * whitespace, checking after each edit.
 */
package com.peltavan.android.full.user.wb.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class SendButtonWatcher implements TextWatcher {
    public final TextView tvSend;

    public SendButtonWatcher(TextView tv) {
        super();
        tvSend = tv;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes whitespace-only input such as "   " count as empty.
        String content = editable.toString().trim();
        tvSend.setEnabled(content.length() > 0);
    }
}
