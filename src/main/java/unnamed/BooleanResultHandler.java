/*
 * Reacts to a Boolean signal for a DialogHost and ignores false. On true it either retries, or
 * shows error 13 and dismisses with code 2, and in both cases it then clears the view model's busy
 * flag. The error text is taken from messageText, then from the messageHolder value, then from the
 * default_error_msg resource.
 */
package unnamed;

import com.peltavan.android.full.user.R;

public final class BooleanResultHandler implements Consumer {
    public final DialogHost callback;

    public BooleanResultHandler(DialogHost updateReservationFragment) {
        this.callback = updateReservationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            DialogHost updateReservationFragment = this.callback;
            if (updateReservationFragment.canRetry()) {
                updateReservationFragment.retry();
            } else {
                // A holder whose value is null yields an empty string, which skips the default
                // resource. Only a missing holder leaves string null and falls through to it.
                CharSequence string = updateReservationFragment.viewModel.messageText;
                if (string == null) {
                    MessageHolder messageHolder = updateReservationFragment.viewModel.messageHolder;
                    if (messageHolder != null) {
                        string = (CharSequence) messageHolder.value;
                        if (string == null) {
                            string = "";
                        }
                    } else {
                        string = null;
                    }
                }
                updateReservationFragment.showError(13, string == null ? updateReservationFragment.getString(R.string.default_error_msg) : string);
                updateReservationFragment.dismissWithCode(2);
            }
            updateReservationFragment.viewModel.setBusy(false);
        }
    }
}
