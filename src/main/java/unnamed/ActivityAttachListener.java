/*
 * Single-method callback that receives a ComponentActivity.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public interface ActivityAttachListener {
    void onActivityReady(ComponentActivity activity);
}
