package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

/**
 * ExpertOrderFragment's bottom sheet for one order: mode 1 asks the refund amount (reasonInput),
 * mode 2 the minutes and days to add (startTimeInput, endTimeInput). Submit hands the sheet to the
 * listener once (confirmed).
 */
public final class ActionSheetDialog extends Dialog {

    /** Takes the filled sheet. */
    public interface Listener {
        void onSubmit(ActionSheetDialog sheet);
    }

    public QuestionItem order;
    public boolean confirmed;
    public int mode;
    public Listener listener;
    public TextView submitButton;
    public View reasonRow;
    public EditText reasonInput;
    public View startTimeRow;
    public EditText startTimeInput;
    public View endTimeRow;
    public EditText endTimeInput;

    public ActionSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_action_sheet_dialog);
        submitButton = findViewById(R.id.bt_submit);
        reasonRow = findViewById(R.id.tv_reason_label);
        reasonInput = findViewById(R.id.et_reason);
        startTimeRow = findViewById(R.id.tv_start_label);
        startTimeInput = findViewById(R.id.et_start);
        endTimeRow = findViewById(R.id.tv_end_label);
        endTimeInput = findViewById(R.id.et_end);
        submitButton.setOnClickListener(v -> {
            if (!confirmed && listener != null) {
                confirmed = true;
                listener.onSubmit(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
    }
}
