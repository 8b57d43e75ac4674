/*
 * Single-method callback that receives a FragmentActivity from its caller.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public interface ActivityReadyCallback {
    void onActivityReady(FragmentActivity activity);
}
