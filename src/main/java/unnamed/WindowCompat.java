package unnamed;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

import com.tencent.liteav.ui.CallService;

public final class WindowCompat {
   public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemWindowInsets(insets);
   }

   /**
    * Starts the service in the foreground with notification id 1 and the microphone service type.
    */
   public static void startForegroundCompat(CallService service, Notification notification) {
      service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
   }
}
