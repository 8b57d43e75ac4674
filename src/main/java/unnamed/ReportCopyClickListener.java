/*
 * Handles a click on a report item by copying its content to the system clipboard and confirming
 * with a toast. The adapter owner supplies the Context. The item's section ordinal picks the clip
 * label, which also starts the toast text. Empty content copies nothing and shows an empty-content
 * toast instead.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;


public final class ReportCopyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ReportCopyClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 (an ExamShellActivity's submit, which nothing builds) is in
        // UnreachedDispatchBranches; any other kind expects a SoapReportAdapter owner and a
        // ReportItem payload.
        switch (this.kind) {
            default:
                SoapReportAdapter soapReportAdapter = (SoapReportAdapter) this.owner;
                SoapReportAdapter.ReportItem reportItem = (SoapReportAdapter.ReportItem) this.payload;
                Context context = soapReportAdapter.context;
                if (!TextUtils.isEmpty(reportItem.content)) {
                    String content = reportItem.content;
                    String label = "";
                    // Ordinals 0 to 4 map to fixed section titles. Any other ordinal leaves the
                    // label empty, and the content is still copied.
                    int ordinal = reportItem.section.ordinal();
                    if (ordinal == 0) {
                        label = "咨询摘要";
                    } else if (ordinal == 1) {
                        label = "主观资料";
                    } else if (ordinal == 2) {
                        label = "客观资料";
                    } else if (ordinal == 3) {
                        label = "评估与分析";
                    } else if (ordinal == 4) {
                        label = "计划";
                    }
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(label, content));
                    Toast.makeText(context, label.concat("已复制到剪贴板"), Toast.LENGTH_SHORT).show();
                    return;
                }
                // TextUtils.isEmpty treats null and zero-length content alike, so both reach this
                // toast.
                Toast.makeText(context, "内容为空", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
