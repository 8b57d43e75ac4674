/*
 * On a click in a preview strip, moves the owning fragment's pager to the page of the tapped gq4
 * item, but only when the fragment's state allows it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;

public final class PreviewItemClickListener implements View.OnClickListener {
    public final f36.a holder;
    public final gq4 item;
    public final f36 adapter;

    public PreviewItemClickListener(f36 adapter, f36.a holder, gq4 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        lv5 listener = this.adapter.d;
        if (listener != null) {
            int absoluteAdapterPosition = this.holder.getAbsoluteAdapterPosition();
            uv5 fragment = listener.a;
            // -1 is the position RecyclerView reports for an unbound holder, and a click then does
            // nothing.
            if (absoluteAdapterPosition != -1) {
                // Uses the configured defaultAlbumName when it is non-empty, and the camera-roll
                // string resource otherwise.
                String string = TextUtils.isEmpty(fragment.e.defaultAlbumName) ? fragment.getString(R.string.ps_camera_roll) : fragment.e.defaultAlbumName;
                if (fragment.s || TextUtils.equals(fragment.u, string) || TextUtils.equals(this.item.C, fragment.u)) {
                    int i = absoluteAdapterPosition;
                    // When s is false, the page comes from the item's m, less one when v is set.
                    // Example: m 5 with v true gives page 4.
                    if (!fragment.s) {
                        i = fragment.v ? this.item.m - 1 : this.item.m;
                    }
                    boolean z = true;
                    // A click on the page already shown is ignored when the item's k flag is set.
                    if (i != fragment.l.getCurrentItem() || !this.item.k) {
                        gq4 shown = fragment.m.e(i);
                        // The jump proceeds only when the target page is empty or holds the same
                        // item, matched by both b and a; a different item there ends the click.
                        if (shown == null || (TextUtils.equals(this.item.b, shown.b) && this.item.a == shown.a)) {
                            z = false;
                        }
                        if (z) {
                            return;
                        }
                        // Detaching and reattaching the same adapter makes the pager rebind its
                        // pages before the move.
                        if (fragment.l.getAdapter() != null) {
                            fragment.l.setAdapter(null);
                            fragment.l.setAdapter(fragment.m);
                        }
                        fragment.l.d(i, false);
                        fragment.a0(this.item);
                        fragment.l.post(new kv5(listener, absoluteAdapterPosition));
                        return;
                    }
                }
            }
        }
    }
}
