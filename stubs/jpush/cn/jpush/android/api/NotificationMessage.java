// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): the fields the app reads.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON of the extras the sender attached. */
    public String notificationExtras;
}
