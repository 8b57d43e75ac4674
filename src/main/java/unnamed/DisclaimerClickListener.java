/*
 * Handles clicks by kind. Kind 0 casts the host to ListenerDetailFragment and, when its
 * hostActivity is set, shows a start-aligned, single-button ComposeDialog holding the disclaimer
 * text with three section headings highlighted. Any other kind casts the host to DisclaimerHost
 * and calls onDisclaimerClick(true).
 */
package unnamed;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;

/**
 * 免责区点击监听。
 * kind 0：弹出免责声明对话框；其他：交由 DisclaimerHost 处理。
 */
public final class DisclaimerClickListener implements View.OnClickListener {

    public final int kind;
    public final androidx.fragment.app.h host;

    public DisclaimerClickListener(androidx.fragment.app.h host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ListenerDetailFragment f = (ListenerDetailFragment) host;
                FragmentActivity activity = f.hostActivity;
                // With no activity the click does nothing, since the dialog is built from it.
                if (activity != null) {
                    String raw = f.getString(R.string.expert_detail_disclaimer_content);
                    SpannableString span = new SpannableString(raw);
                    SpanHighlighter.highlight(span, "【内容来源】", "【责任声明】", "【投诉举报】");
                    ComposeDialog dialog = new ComposeDialog(activity);
                    String title = f.getString(R.string.disclaimer_dialog_title);
                    dialog.title.setValue(title);
                    dialog.setMessageText(new SpannableStringBuilder(span));
                    dialog.messageGravity.setValue(Gravity.START);
                    String okText = f.getString(R.string.disclaimer_btn_known);
                    dialog.singleButton.setValue(Boolean.TRUE);
                    // An empty label leaves setOkText uncalled.
                    if (!TextUtils.isEmpty(okText)) {
                        dialog.setOkText(okText);
                    }
                    dialog.show();
                }
                break;
            }
            default: {
                // The cast throws ClassCastException if the host does not implement
                // DisclaimerHost.
                DisclaimerHost f = (DisclaimerHost) host;
                f.onDisclaimerClick(true);
                break;
            }
        }
    }
}
