/*
 * Wraps a single selection callback as a Runnable so that it can run later.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.view.AddressScrollerNumberPicker;

public final class PickerValueUpdater implements Runnable {
    public final AddressScrollerNumberPicker picker;
    public final int index;
    public final String value;

    public PickerValueUpdater(AddressScrollerNumberPicker picker, int index, String value) {

        this.picker = picker;
        this.index = index;
        this.value = value;
    }

    @Override
    public void run() {

        // A null onSelectListener on the picker would throw NullPointerException when this runs.
        picker.onSelectListener.onSelect(index, value);
    }
}
