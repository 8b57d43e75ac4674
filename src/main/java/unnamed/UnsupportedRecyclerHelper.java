/*
 * Both overridden methods, a with a RecyclerView and c with a layout manager, end with throw null,
 * which raises a NullPointerException at run time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UnsupportedRecyclerHelper extends androidx.recyclerview.widget.c0 {

    // Neither operation is supported by this helper.
    @Override
    public final void a(RecyclerView recyclerView) throws IllegalStateException {
        throw null;
    }

    @Override
    public final View c(RecyclerView.q layoutManager) {
        throw null;
    }
}
