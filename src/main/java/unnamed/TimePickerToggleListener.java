/*
 * Toggle-group listener whose a() callback reads the static TimePickerView.b into a local.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public final class TimePickerToggleListener implements MaterialButtonToggleGroup.b {

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.b
    public final void a() {
        int i = TimePickerView.b;
    }
}
