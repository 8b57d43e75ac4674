/*
 * Item holder that passes its view to BaseItemHolder and adds the CallbackHost interface.
 */
package unnamed;

import android.view.View;

public final class ListenerViewHolder extends BaseItemHolder implements CallbackHost {
    public ListenerViewHolder(View view) {
        super(view);
    }
}
