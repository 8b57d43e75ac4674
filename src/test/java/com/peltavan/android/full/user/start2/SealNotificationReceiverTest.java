/*
 * Hands a RongCloud arrival broadcast straight to SealNotificationReceiver.onReceive and checks
 * that exactly one notification is posted. Its title must be the sender name and its text the push
 * content. The plain Application class replaces the app's own, so the app's start-up code does not
 * run.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.peltavan.android.full.user.publics.receiver.SealNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 9: a RongCloud push that SealNotificationReceiver leaves to the SDK is shown as a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SealNotificationReceiverTest {

    @Test
    public void arrivedPushIsShownByTheDefaultNotification() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("io.rong.push.intent.MESSAGE_ARRIVED")
                .putExtra("targetId", "1001").putExtra("senderName", "王老师")
                .putExtra("pushContent", "你好").putExtra("objectName", "RC:TxtMsg");
        // Called directly, not through sendBroadcast, so no looper idling is needed.
        new SealNotificationReceiver().onReceive(app, push);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager counts what was posted; a duplicate would make this 2.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("王老师", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("你好", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
