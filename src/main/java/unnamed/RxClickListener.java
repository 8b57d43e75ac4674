/*
 * On click, opens the app's info page through AppRouter, after throwing NullPointerException if
 * AppRouter.getInstance() returns null.
 */
package unnamed;

import android.view.View;

public final class RxClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AppRouter.getInstance().getClass();
        AppRouter.openAppInfoPage();
    }
}
