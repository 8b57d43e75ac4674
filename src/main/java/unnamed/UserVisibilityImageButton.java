/*
 * Remembers the visibility last passed to setVisibility, readable through getUserSetVisibility.
 */
package unnamed;

import android.widget.ImageButton;

public class UserVisibilityImageButton extends ImageButton {

    public int userSetVisibility;

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only calls through this override update the field.
        this.userSetVisibility = visibility;
    }

    protected UserVisibilityImageButton() {
        super(null);
    }

}
