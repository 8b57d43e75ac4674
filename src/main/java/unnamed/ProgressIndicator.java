/*
 * Contract for a UI component that shows progress with a thumb and an adapter, and can be hidden
 * and reset.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ProgressIndicator extends UiComponent {
    void setThumb(Drawable drawable, float max, boolean b);

    void setAdapter(ProgressAdapter adapter);

    void setProgress(float position,  boolean b);

    void hide();

    void reset();
}
