package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;

import java.util.ArrayList;

/**
 * The permissions that the app needs to reach the user in the background (the permission
 * checklist and SettingActivity's red dot): each one's state is read from the system when the
 * list is built. Core items (priority 0) that are not satisfied count as failed.
 */
public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    /** The list last built. */
    public ArrayList<PermissionItem> items;

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the list; for a special role (developer, listener) the overlay window is core, as
     * its keep-alive window needs it, otherwise optional. The autostart switch can't be read
     * from the system: it counts as confirmed once the user said so.
     */
    public ArrayList<PermissionItem> buildPermissionList(boolean specialRole) {
        Context context = App.instance;
        ArrayList<PermissionItem> list = new ArrayList<>();
        list.add(item(context, "notification", R.string.permission_item_notification, R.string.permission_item_notification_desc,
                PermissionItem.PRIORITY_CORE, NotificationManagerCompat.from(context).areNotificationsEnabled(), PermissionItem.ACTION_NOTIFICATION));
        list.add(item(context, "microphone", R.string.permission_item_microphone, R.string.permission_item_microphone_desc,
                PermissionItem.PRIORITY_CORE, ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED,
                PermissionItem.ACTION_APP_PERMISSION));
        list.add(item(context, "overlay", R.string.permission_item_overlay, R.string.permission_item_overlay_desc,
                specialRole ? PermissionItem.PRIORITY_CORE : PermissionItem.PRIORITY_OPTIONAL,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context), PermissionItem.ACTION_OVERLAY));
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        list.add(item(context, "battery", R.string.permission_item_battery, R.string.permission_item_battery_desc,
                PermissionItem.PRIORITY_IMPORTANT, Build.VERSION.SDK_INT < Build.VERSION_CODES.M || power == null || power.isIgnoringBatteryOptimizations(context.getPackageName()),
                PermissionItem.ACTION_BATTERY));
        boolean autostartConfirmed = PrefsCache.getInstance().prefs.getBoolean("IsAutostartConfirmed", false);
        list.add(new PermissionItem("autostart", context.getString(R.string.permission_item_autostart),
                context.getString(R.string.permission_item_autostart_desc), PermissionItem.PRIORITY_IMPORTANT,
                autostartConfirmed ? PermissionItem.STATUS_CONFIRMED : PermissionItem.STATUS_UNKNOWN, PermissionItem.ACTION_AUTOSTART));
        items = list;
        return list;
    }

    private static PermissionItem item(Context context, String key, int title, int description, int priority, boolean granted, int action) {
        return new PermissionItem(key, context.getString(title), context.getString(description), priority,
                granted ? PermissionItem.STATUS_GRANTED : PermissionItem.STATUS_DENIED, action);
    }

    public static ArrayList<PermissionItem> filterByPriority(int priority, ArrayList<PermissionItem> list) {
        ArrayList<PermissionItem> result = new ArrayList<>();
        if (list != null) {
            for (PermissionItem item : list) {
                if (item.getPriority() == priority) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** Core items of the last list that are not satisfied. */
    public int countFailed() {
        int failed = 0;
        if (items != null) {
            for (PermissionItem item : items) {
                if (item.getPriority() == PermissionItem.PRIORITY_CORE && !item.isSatisfied()) {
                    failed++;
                }
            }
        }
        return failed;
    }
}
