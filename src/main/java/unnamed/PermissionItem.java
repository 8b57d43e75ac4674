/*
 * Holds one permission or system-setting entry: its key, title, description, priority, current
 * status and the action type that would resolve it, plus an optional notification channel id.
 * Priority, status and action type are plain ints taken from the constant groups declared here.
 * Only the channel id has a setter.
 */
package unnamed;

public class PermissionItem {

    public static final int PRIORITY_CORE = 0;
    public static final int PRIORITY_IMPORTANT = 1;
    public static final int PRIORITY_OPTIONAL = 2;

    /**
     * Action codes are not declared in numeric order; the values 0 through 8 are each used exactly
     * once.
     */
    public static final int ACTION_AUTOSTART = 4;
    public static final int ACTION_AUTO_REVOKE = 5;
    public static final int ACTION_BATTERY = 3;
    public static final int ACTION_EXACT_ALARM = 6;
    public static final int ACTION_GENERAL_NOTIFICATION = 8;
    public static final int ACTION_NOTIFICATION = 0;
    public static final int ACTION_NOTIFICATION_CHANNEL = 7;
    public static final int ACTION_OVERLAY = 2;

    public static final int ACTION_APP_PERMISSION = 1;
    /**
     * Status codes run from 0 to 4; isSatisfied treats three of them as met.
     */
    public static final int STATUS_GRANTED = 0;

    public static final int STATUS_DENIED = 1;

    public static final int STATUS_UNKNOWN = 2;

    public static final int STATUS_NOT_APPLICABLE = 3;
    public static final int STATUS_CONFIRMED = 4;

    private String channelId;  // Channel ID for notification channels

    private String description;

    private int actionType;

    private String key;

    private int priority;

    private int status;

    private String title;

    /**
     * Stores the values as given, with no check that the ints fall within the constant ranges.
     */
    public PermissionItem(String key, String title, String description, int priority, int status, int actionType) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.priority = priority;
        this.status = status;
        this.actionType = actionType;
    }

    public final int getActionType() {
        return actionType;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getDescription() {
        return description;
    }

    public final String getKey() {
        return key;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    // 辅助方法：判断是否已满足要求（已授权、无需权限或已确认）
    public final boolean isSatisfied() {
        // Any other status, including STATUS_DENIED and STATUS_UNKNOWN, counts as not satisfied.
        return status == STATUS_GRANTED || status == STATUS_NOT_APPLICABLE || status == STATUS_CONFIRMED;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Leaves strings null and every int at 0, so priority reads as PRIORITY_CORE, status as
     * STATUS_GRANTED and action as ACTION_NOTIFICATION, and isSatisfied returns true.
     */
    public PermissionItem() {}
}
