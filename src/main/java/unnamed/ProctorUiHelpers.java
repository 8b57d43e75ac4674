/*
 * Two static helpers: one sets a RenderNode's vertical translation, the other promotes
 * ProctorForegroundService to the foreground with a fixed notification id.
 */
package unnamed;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.graphics.RenderNode;

import com.peltavan.android.full.user.proctor.ui.ProctorForegroundService;

public final class ProctorUiHelpers {
    public static void setNodeTranslationY(RenderNode node, float value) {
        node.setTranslationY(value);
    }

    public static void startForegroundNotification(ProctorForegroundService service, Notification notification) {
        // Camera and microphone types are combined into one bitmask, and this startForeground
        // overload needs API level 29 or later.
        int serviceTypes =
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                        | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        service.startForeground(
                39937,
                notification,
                serviceTypes);
    }
}
