/*
 * Click listener that asks for confirmation before leaving the exam. The dialog warns that leaving
 * interrupts proctoring and voids the exam, has a continue button that only closes it, and passes
 * the exit button to ExitConfirmListener.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.peltavan.android.full.user.proctor.ui.ExamShellActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final ExamShellActivity activity;

    public ExitClickListener(ExamShellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExamShellActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("退出后本次监考中断，本场考试将在超时后作废，录像不计成绩。\n确定退出？");
        builder.setNegativeButton("继续考试", null);
        builder.setPositiveButton("退出", new ExitConfirmListener(activity));
        builder.show();
    }
}
