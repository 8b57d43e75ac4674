/*
 * Measures a view of the editor fragment with unspecified constraints and stores two pixel sizes
 * on the fragment: its measured height scaled by screen density, and a fixed 350 dp converted to
 * pixels.
 */
package unnamed;

import android.view.View;

import java.util.List;

import org.wordpress.android.editor.EditorFragment;

public final class EditorFragmentMeasurer implements Runnable {
    public final EditorFragment fragment;

    public EditorFragmentMeasurer(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override
    public final void run() {
        List<String> list = EditorFragment.k0;
        EditorFragment fragment = this.fragment;
        float density = fragment.getResources().getDisplayMetrics().density;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the view reports its natural size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        fragment.k.measure(widthSpec, heightSpec);
        // Adding 0.5 before the int cast rounds to nearest. For example, density 2.0 and height 40
        // give 80.5, which truncates to 80.
        fragment.U = (int) (density * fragment.k.getMeasuredHeight() + 0.5);
        fragment.V = DisplayUtils.dpToPx(fragment.getContext(), 350.0F);
    }
}
