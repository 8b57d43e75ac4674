/*
 * A fragment violation raised when a fragment is added to a container that is not a
 * FragmentContainerView; it keeps the container and names both in its message.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Objects;

public final class FragmentContainerException2 extends FragmentViolation {
    public final ViewGroup container;

    public FragmentContainerException2(androidx.fragment.app.h fragment, ViewGroup container) {
        // requireNonNull makes a null fragment throw NullPointerException before the message is
        // built.
        super((androidx.fragment.app.h) Objects.requireNonNull(fragment), "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
        this.container = container;
    }
}
