/*
 * Click handler for one menu row that reports the row's iconRes to the adapter's item click
 * listener.
 */
package unnamed;

import android.view.View;

public final class MenuAdapterItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;
    public final MenuAdapter.MenuItem2 item;

    public MenuAdapterItemClickListener(MenuAdapter adapter, MenuAdapter.MenuItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set on the adapter after this handler was
        // created still receives clicks; with none set the click is ignored.
        MenuAdapter.OnItemClickListener listener = this.adapter.onItemClick;
        if (listener != null) {
            MenuAdapter.MenuItem2 menuItem = this.item;
            menuItem.getClass();
            listener.onItemClick(menuItem.iconRes);
        }
    }
}
