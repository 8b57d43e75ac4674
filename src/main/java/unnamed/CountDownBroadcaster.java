/*
 * Runnable that sends an ACTION_BRUSH_HEAT_COUNT_DOWN broadcast, with no extras, through the
 * application instance each time it runs.
 */
package unnamed;

import android.content.Intent;

import com.peltavan.android.full.user.publics.base.App;

public final class CountDownBroadcaster implements Runnable {

  @Override
  public final void run() {
    Intent notif = new Intent("ACTION_BRUSH_HEAT_COUNT_DOWN");
    App.instance.sendBroadcast(notif);
  }

}
