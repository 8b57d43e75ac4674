package unnamed;

import android.view.View;

public final class ViewModeToggleListener implements View.OnClickListener {
    public final RecyclerHost picker;

    public ViewModeToggleListener(RecyclerHost picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        RecyclerHost picker = this.picker;

        // Switch between the year and day modes
        RecyclerHost.ViewMode mode = picker.viewMode;
        // Toggles only between YEAR and DAY; any other mode is left as is, but the display still
        // refreshes.
        if (mode == RecyclerHost.ViewMode.YEAR) {
            picker.setViewMode(RecyclerHost.ViewMode.DAY);
        } else if (mode == RecyclerHost.ViewMode.DAY) {
            picker.setViewMode(RecyclerHost.ViewMode.YEAR);
        }

        // Refresh the picker's view for the new mode
        picker.updateDisplay(picker.getView());
    }
}
