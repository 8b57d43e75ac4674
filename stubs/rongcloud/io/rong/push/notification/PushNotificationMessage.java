// Stand-in for RongCloud's PushNotificationMessage (io.rong.push.notification): one pushed message.
package io.rong.push.notification;

import android.content.Intent;

public class PushNotificationMessage {
    private String targetId;
    private String senderName;
    private String pushContent;
    private String objectName;
    private String pushData;

    public PushNotificationMessage() {
    }

    /** Reads the message out of the extras of a push broadcast. */
    public static PushNotificationMessage fromIntent(Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.targetId = intent.getStringExtra("targetId");
        message.senderName = intent.getStringExtra("senderName");
        message.pushContent = intent.getStringExtra("pushContent");
        message.objectName = intent.getStringExtra("objectName");
        message.pushData = intent.getStringExtra("pushData");
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }

    public String getPushData() {
        return pushData;
    }
}
