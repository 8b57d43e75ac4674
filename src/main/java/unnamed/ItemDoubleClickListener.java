/*
 * Click handler for one adapter row that treats two clicks within 300 ms as a double click, which
 * selects that row.
 */
package unnamed;

import android.view.View;

public final class ItemDoubleClickListener implements View.OnClickListener {
    public final SoapReportAdapter adapter;
    public final int position;

    public ItemDoubleClickListener(SoapReportAdapter soapReportAdapter, int i) {
        this.adapter = soapReportAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        SoapReportAdapter soapReportAdapter = this.adapter;
        // Click times are kept per position in the adapter, so clicks on different rows never pair
        // with each other.
        Long l = (Long) soapReportAdapter.lastClickTimes.get(this.position);
        // A second click within 300 ms counts as a double click and selects the item.
        if (l != null && currentTimeMillis - l < 300L) {
            int i = soapReportAdapter.selectedPosition;
            int i2 = this.position;
            // The row is redrawn only when the selection actually moves to it.
            if (i != i2) {
                soapReportAdapter.selectedPosition = i2;
                soapReportAdapter.notifyItemChanged(i2);
            }
            // Forgetting the time means a third quick click starts a new pair instead of counting
            // as another double click.
            soapReportAdapter.lastClickTimes.remove(Integer.valueOf(this.position));
            return;
        }
        // For example, clicks at 1000 and 1400 ms are too far apart, so the second one only
        // replaces the stored time with 1400.
        soapReportAdapter.lastClickTimes.put(this.position, currentTimeMillis);
    }
}
