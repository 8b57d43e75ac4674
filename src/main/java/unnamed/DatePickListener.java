/*
 * Turns the birthday picker's selected date into a text date and hands it to the view model's
 * updateInfo under the key "birthday"; cancelling changes nothing.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.view.datepicker.DatePickerDialog;
import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;

import java.util.Locale;

/**
 * The birthday picker's choice (year, month, day) is saved as yyyy-MM-dd.
 */
public final class DatePickListener implements DatePickerDialog.OnDateSelectedListener {
    public final UserInfoEditActivity activity;

    public DatePickListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDateSelected(int[] date) {
        UserInfoViewModel viewModel = activity.mViewModel;
        // Before the view model is set, the choice is dropped.
        if (viewModel != null) {
            // Indexes 0 to 2 are read as year, month and day and zero-padded, so {1990, 3, 7}
            // becomes "1990-03-07"; Locale.US keeps the digits ASCII.
            viewModel.updateInfo("birthday", String.format(Locale.US, "%04d-%02d-%02d", date[0], date[1], date[2]));
        }
    }
}
