/*
 * Tests the appointment reminder from the main screen down to its services under Robolectric.
 * mainScreenFor resets the login singletons, writes the sign-in, starts MainActivity against the
 * TestServer rule and polls for the alarm the screen schedules. Firing that alarm is expected to
 * post the reminder notification and start the sound service, then the overlay service. The other
 * tests drive the receiver, the overlay countdown and the sound service's ten-second stop
 * directly. The application shadow queues started services in start order, and each
 * getNextStartedService call removes the head of that queue, so the order of the checks matters.
 */
package com.peltavan.android.full.user.start2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.main.ui.activity.MainActivity;
import com.peltavan.android.full.user.publics.receiver.AppointmentReminderReceiver;
import com.peltavan.android.full.user.publics.service.AppointmentOverlayService;
import com.peltavan.android.full.user.publics.service.AppointmentSoundService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import android.app.AlarmManager;

import unnamed.AppointmentReminderManager;
import unnamed.LoginSession;
import unnamed.PrefsCache;

/** Job 7: an appointment about to start raises the reminder, the overlay counts down, the sound stops by itself. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Answers the app's requests during each test, so the appointments the assertions rely on come
     * from it.
     */
    @Rule
    public TestServer server = new TestServer();

    /** The main screen of a signed-in (or signed-out) user; returns the alarm it set, if any, after the server answered. */
    private ShadowAlarmManager.ScheduledAlarm mainScreenFor(String userId) throws InterruptedException {
        // Both singletons are dropped so that getInstance rebuilds them and the new screen reads
        // the sign-in written next, also on the second call within one test.
        PrefsCache.instance = null;
        LoginSession.instance = null;
        // commit writes synchronously before the activity starts; a null userId stores IsLogin
        // false and a null CurrentUserId, which is the signed-out case.
        LoginSession.getInstance().plainPrefs.edit().putBoolean("IsLogin", userId != null).putString("CurrentUserId", userId).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The server answers off the main thread, so this polls up to 150 times at 20 ms each,
        // about 3 s, idling the main looper to run what the answer posted; when no alarm appears,
        // null comes back only after that whole wait.
        for (int i = 0; i < 150 && alarms.peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return alarms.peekNextScheduledAlarm();
    }

    @Test
    public void theMainScreenSetsTheReminderOfTheUsersAppointmentAndItGoesOff() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = mainScreenFor("130001");
        // the server's appointment starts in four minutes: under five, the alarm goes off in 3 s
        long now = System.currentTimeMillis();
        // The trigger must lie strictly after now and at most 3000 ms ahead; now is read after the
        // alarm was set, so a 3-s delay still fits.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + 3_000L);
        // fireAlarm sends the alarm's pending intent, and idling the main looper delivers it to
        // the reminder receiver.
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The newest notification is the last one in the list; any posted before it are skipped.
        Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals(app.getString(R.string.appointment_reminder_body, "咨询师1"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The sound service must be the first started and the overlay the second; swapping these
        // two checks would fail.
        assertEquals(AppointmentSoundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AppointmentOverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the user comes back to the main screen: it asks again, and the reminder that rang is not set again
        assertNull(mainScreenFor("130001"));
    }

    @Test
    public void aSignedOutMainScreenAsksForNoAppointments() throws Exception {
        // Signed out, no alarm is expected, so this returns null after the full poll of about 3 s.
        assertNull(mainScreenFor(null));
    }

    @Test
    public void aUserWhoHoldsNoAppointmentGetsNoReminder() throws Exception {
        // 用户3000 (13300133000) has booked nothing
        assertNull(mainScreenFor("130008"));
    }

    @Test
    public void reminderShowsTheNotificationAndStartsTheSound() {
        // The receiver answers this exact action; extra_notify_id becomes the notification id
        // looked up below, and extra_nickname fills the body text.
        Intent alarm = new Intent("com.example.reminder.APPOINTMENT_REMINDER")
                .putExtra("extra_notify_id", 42).putExtra("extra_nickname", "张三");
        new AppointmentReminderReceiver().onReceive(app, alarm);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(42);
        assertEquals(app.getString(R.string.appointment_reminder_body, "张三"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(AppointmentSoundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void otherActionsAreIgnored() {
        // The extras are the same but the action string differs: no notification with id 43 and no
        // started service are expected, so the receiver must filter on the action.
        new AppointmentReminderReceiver().onReceive(app, new Intent("com.peltavan.android.full.user.APPOINTMENT_REMINDER").putExtra("extra_notify_id", 43));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(43));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void overlayCountsDownAndEndsAtTheStart() {
        ShadowSettings.setCanDrawOverlays(true);
        long start = System.currentTimeMillis() + 5_500L;
        // The reminder info is saved under appointment id 77 with a start 5.5 s ahead; the service
        // finds it through the extra_aid extra below.
        AppointmentReminderManager.saveInfo(new AppointmentReminderManager.ReminderInfo("张三", 77L, "a.png", start, 0L));

        Intent intent = new Intent(app, AppointmentOverlayService.class).putExtra("extra_aid", 77L);
        ServiceController<AppointmentOverlayService> controller = Robolectric.buildService(AppointmentOverlayService.class, intent).create().startCommand(0, 1);
        AppointmentOverlayService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, service.endTimeMillis);
        TextView countdown = service.overlayView.findViewById(R.id.tv_appointment_banner_countdown);
        // Robolectric leaves System.currentTimeMillis on the real clock: the time that passes is
        // taken off the end time, and each idle runs the next tick.
        service.endTimeMillis = System.currentTimeMillis() + 5_500L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.appointment_banner_countdown_sec_only, 5), countdown.getText().toString());

        // Moving the end 2 s earlier leaves about 3.5 s, which is expected to show 3.
        service.endTimeMillis -= 2_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.appointment_banner_countdown_sec_only, 3), countdown.getText().toString());

        // Another 4 s earlier puts the end about half a second in the past, so the next tick stops
        // the service.
        service.endTimeMillis -= 4_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void overlayForAPastOrUnknownAppointmentStopsAtOnce() {
        ShadowSettings.setCanDrawOverlays(true);
        // Id 78 is saved with a start 1 s in the past, while 79 and 0 have no saved info; each of
        // the three must stop at once without creating the overlay view.
        AppointmentReminderManager.saveInfo(new AppointmentReminderManager.ReminderInfo("李四", 78L, "a.png", System.currentTimeMillis() - 1000L, 0L));
        for (long aid : new long[]{78L, 79L, 0L}) {
            Intent intent = new Intent(app, AppointmentOverlayService.class).putExtra("extra_aid", aid);
            AppointmentOverlayService service = Robolectric.buildService(AppointmentOverlayService.class, intent).create().startCommand(0, 1).get();
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertNull(service.overlayView);
        }
    }

    @Test
    public void soundStopsByItselfAfterTenSeconds() {
        // Every media source reports 60 s, longer than the 10-s limit, so only the limit can stop
        // the service.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AppointmentSoundService service = Robolectric.buildService(AppointmentSoundService.class).create().startCommand(0, 1).get();
        assertTrue(service.player.isPlaying());
        // idleFor advances the looper clock by 10 s and runs what falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
