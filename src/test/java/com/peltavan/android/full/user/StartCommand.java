package com.peltavan.android.full.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host (tools/start.sh): launches the manifest's launcher activity under
 * Robolectric, with stubs/server on loopback, and plays the steps of the file named by the
 * system property `steps`, one a line:
 * <pre>
 *   tap ID_NAME_OR_TEXT (ID#N, TEXT#N: the Nth shown view of that id or text)     type ID_NAME TEXT (no such view: the first Compose text field; #N: the Nth)     swipe PAGER_ID     back     wait MILLISECONDS     allow     deny     install PACKAGE     # a comment
 *   open URI_OR_.ACTIVITY [KEY=VALUE...]   pick [FILE]   js METHOD [ARG]   set PROPERTY VALUE
 *   message FROM_USER_ID TEXT     (another user, on their own phone, sends TEXT to the signed-in user through the IM stand-in)
 *   peer ...                (what a user on another phone does: see PeerSteps)
 *   restart                 (every screen closed, the launcher opened again: a new start, same storage)
 *   home     return         (the home key: the app in the background; back to it from the recent apps)
 *   broadcast ACTION [KEY=VALUE...]   (a broadcast from outside the app, a push service's; KEY:int= / :long= / :bool= as adb's --ei / --el / --ez)
 * </pre>
 * open delivers an intent from outside the app (a push's notification, `adb shell am start`);
 * pick answers the picker or camera that the app opened outside itself with FILE (none: cancelled);
 * js plays a call of the shown page's script into the app's DSBridge object (Robolectric's WebView
 * runs no script; a shown page's URL and text are printed, and its client hears it finished); set sets a system property of the
 * stand-ins (the backend's published version, server.release).
 * A tap finds a view by its id name, else by the text it shows, else a clickable Compose node by
 * its text; it touches the view's middle (a pager: its shown page). In a step, {sms} stands for the last SMS code that the server printed on the console,
 * {server} for the backend's address (`set app.server http://127.0.0.1:1` takes the network away, `set app.server {server}` gives it back).
 * After each step it prints the foreground activity, the texts on screen and any new toast or
 * dialog, each new notification, and writes a PNG screenshot into the folder named by `shots`. The
 * services the app starts run as the system runs them, and its alarms go off when due. Windows that
 * services put over every app print as `overlay:` and take taps; the phone's media reader finds an MP4's
 * duration in its header (PhoneMediaReader), so the app's player plays a picked or uploaded video to its end; allow and deny also answer the
 * system's overlay page. A tap on a disabled view does nothing; the screen is the top activity's
 * window with its own dialogs and popups. It is the host's part
 * only: the app's own classes do the rest. `drag ID_NAME_OR_TEXT [up|down]` is a finger's drag
 * over a view (a list goes on, or a pull at its end); `swipe` with no pager of that id name
 * pages the first ViewPager2 on screen (Compose's AndroidView gives it none).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {PhoneRecorder.class, PhonePreview.class, PhonePreview.Session.class, PhoneMediaReader.class})
public class StartCommand {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    /** When (the app's clock) each running service was created. */
    private final java.util.Map<Service, Long> since = new java.util.HashMap<>();
    private final java.util.Set<String> notifications = new java.util.HashSet<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int toasts;
    private int shot;
    /** The last SMS code the server printed (`[sms] code for N: CODE`), as a person reads it. */
    private volatile String sms = "";
    /** The permission request last answered by an allow or deny step. */
    private ShadowActivity.PermissionsRequest answered;
    /** The last intent that left the app (a system settings page, a picker...), until answered. */
    private Intent outside;
    /** The home key was pressed: the top screen is stopped until the app comes back. */
    private boolean background;
    /** The URL each WebView's client last heard finished loading. */
    private final java.util.Map<WebView, String> finished = new java.util.WeakHashMap<>();

    @Test
    public void play() throws Exception {
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? new ArrayList<>()
                : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        PrintStream console = System.out;
        System.setOut(new PrintStream(console, true) {
            @Override
            public void println(String x) {
                if (x != null && x.startsWith("[sms] code for ")) {
                    sms = x.substring(x.lastIndexOf(' ') + 1);
                }
                super.println(x);
            }
        });
        // The device's shared storage is mounted, as on a phone.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Its storage has room (8 GB free in 4 KB blocks) and it is on Wi-Fi, as a phone in use is.
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getFilesDir(), 1 << 22, 1 << 21, 1 << 21);
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), wifi);
        // It has a front camera whose video the phone's encoder (PhoneRecorder) writes.
        PhoneRecorder.installFrontCamera(app);
        // The install-time (normal) permissions the manifest asks for are granted, as a phone does at install.
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE", "android.permission.FOREGROUND_SERVICE_SPECIAL_USE");
        // The appointment reminder, the one sound AppointmentSoundService plays (once, not looping), plays for its
        // WAV's length, as a phone's player does. The other sounds stay unknown to the player (MediaPlayer.create
        // answers null): a looping call tone given a length kept the next wait busy.
        try (java.io.InputStream in = app.getResources().openRawResource(R.raw.appointment_reminder)) {
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(in.readNBytes(44)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + R.raw.appointment_reminder),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
        }
        server.Server backend = server.Server.create();
        int port = backend.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + port);
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                System.out.println("the manifest names no launcher activity");
                return;
            }
            try {
                Class.forName(launch.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("the launcher activity " + launch.getComponent().getClassName()
                        + " is not in the build yet (see out-of-build.txt)");
                return;
            }
            // the install grants the manifest's install-time (normal) permissions
            for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (name.startsWith("android.permission.FOREGROUND_SERVICE") || name.equals("android.permission.WAKE_LOCK")
                        || name.equals("android.permission.INTERNET")) {
                    shadowOf(app).grantPermissions(name);
                }
            }
            open(launch);
            report("start");
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                step(line.replace("{sms}", sms).replace("{server}", "http://127.0.0.1:" + port));
                report(line);
            }
        } finally {
            backend.stop();
            System.setOut(console);
        }
    }

    private void step(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap": {
                String what = line.substring(4).trim();
                View view = find(what);
                if (view == null && tapCompose(what)) {
                    break;
                }
                if (view == null || !reached(view)) {
                    // a finger reaches no hidden view (a hidden tab keeps its views, a pager its neighbouring pages)
                    System.out.println("! no view '" + what + "' on screen");
                    return;
                }
                View shown = view.isClickable() ? null : clickableAt(view, view.getWidth() / 2, view.getHeight() / 2);
                view = shown != null ? shown : view;
                View row = view;
                while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof android.widget.AbsListView)) {
                    row = (View) row.getParent();
                }
                if (!row.isClickable() && row.getParent() instanceof android.widget.AbsListView) {
                    // a row of a list (a dialog's items, a popup menu): the list hears which row the finger touched
                    android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    break;
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!view.isEnabled()) {
                    // a finger cannot press a disabled control
                    System.out.println("! '" + what + "' is disabled");
                    return;
                }
                android.widget.PopupWindow banner = shadowOf(app).getLatestPopupWindow();
                if (popup() != null && view.getRootView() != popup().getRootView() && banner.isOutsideTouchable()) {
                    // a touch outside a popup that watches for one closes it
                    banner.dismiss();
                }
                if (view.isClickable()) {
                    view.performClick();
                } else {
                    // a view that takes touches itself (a floating button): a finger's press and lift
                    long down = android.os.SystemClock.uptimeMillis();
                    float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                    view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
                }
                break;
            }
            case "type": {
                View view = words.length > 1 ? find(words[1]) : null;
                if (view instanceof ViewGroup) {
                    // the text field inside it (an editor's body under its bar)
                    for (View field : view.getFocusables(View.FOCUS_DOWN)) {
                        if (field instanceof EditText) {
                            view = field;
                            break;
                        }
                    }
                }
                if (!(view instanceof TextView) && typeCompose(words.length > 1 ? words[1] : "", words.length > 2 ? words[2] : "")) {
                    break;
                }
                if (!(view instanceof TextView)) {
                    System.out.println("! no text field '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                view.requestFocus();
                ((TextView) view).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "back": {
                Dialog dialog = topDialog();
                android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                if (popup() != null) {
                    popup.dismiss();
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) {
                    // the back key, as a phone delivers it: onKeyDown first (BaseActivity's back()),
                    // onBackPressed only for a screen that does not take the key
                    android.app.Activity top = stack.peek().get();
                    top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "press": {
                // a long press (holds the view); a popup menu it opens is then on screen for taps
                View view = find(line.substring(6).trim());
                while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null || !view.performLongClick()) {
                    System.out.println("! nothing to press: " + line.substring(6).trim());
                    return;
                }
                waitFor(300);
                if (popup() != null) {
                    List<TextView> texts = new ArrayList<>();
                    collect(popup(), texts);
                    StringBuilder shown = new StringBuilder("popup:");
                    for (TextView text : texts) {
                        shown.append(" \"").append(text.getText()).append('"');
                    }
                    System.out.println(shown);
                }
                return;
            }
            case "pull":
            case "more": {
                // a finger pulling a refreshable list down (pull), or pushing it up at its end (more)
                View view = words.length > 1 && screen() != null ? shown(screen(),
                        app.getResources().getIdentifier(words[1], "id", app.getPackageName())) : null;
                if (!(view instanceof com.scwang.smart.refresh.layout.api.RefreshLayout)) {
                    System.out.println("! no refreshable list '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                com.scwang.smart.refresh.layout.api.RefreshLayout list = (com.scwang.smart.refresh.layout.api.RefreshLayout) view;
                if (words[0].equals("pull")) {
                    list.autoRefresh();
                } else {
                    list.autoLoadMore();
                }
                break;
            }
            case "swipe": {
                View view = words.length > 1 ? find(words[1]) : null;
                // a ViewPager2 that Compose's AndroidView made has no id name: the first one on screen
                androidx.viewpager2.widget.ViewPager2 pager2 = view == null ? firstPager2(screen()) : null;
                if (pager2 != null) {
                    pager2.setCurrentItem(pager2.getCurrentItem() + 1);
                    break;
                }
                if (!(view instanceof androidx.viewpager.widget.ViewPager)) {
                    System.out.println("! no pager '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            case "install": {
                // The phone has another app installed (WeChat com.tencent.mm, Alipay
                // com.eg.android.AlipayGphone), so that the app's check for it passes; the app's
                // calls then go to that SDK's stand-in under stubs/.
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = words.length > 1 ? words[1] : "";
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = info.packageName;
                shadowOf(app.getPackageManager()).installPackage(info);
                return;
            }
            case "drag": {
                // a finger's drag over the view, up (the list goes on, a pull up at its end), down,
                // left (a sideways list goes on) or right
                View view = words.length > 1 ? find(words[1]) : null;
                if (view == null || screen() == null) {
                    System.out.println("! no view '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                int[] at = new int[2];
                view.getLocationInWindow(at);
                String way = words.length > 2 ? words[2] : "up";
                boolean sideways = "left".equals(way) || "right".equals(way);
                boolean forward = "down".equals(way) || "right".equals(way);
                float x = at[0] + view.getWidth() * (sideways ? (forward ? 0.1f : 0.9f) : 0.5f);
                float y = at[1] + view.getHeight() * (sideways ? 0.5f : (forward ? 0.1f : 0.9f));
                float step = (forward ? 1 : -1) * (sideways ? view.getWidth() : view.getHeight()) * 0.8f / 20;
                float dx = sideways ? step : 0, dy = sideways ? 0 : step;
                long down = android.os.SystemClock.uptimeMillis();
                screen().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                for (int i = 1; i <= 20; i++) {
                    screen().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 16, android.view.MotionEvent.ACTION_MOVE, x + i * dx, y + i * dy, 0));
                }
                screen().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 21 * 16, android.view.MotionEvent.ACTION_UP, x + 20 * dx, y + 20 * dy, 0));
                break;
            }
            case "message":
                com.tencent.imsdk.v2.V2TIMManager im = com.tencent.imsdk.v2.V2TIMManager.getInstance();
                im.adminSendMessage(words[1], im.getLoginUser(),
                        com.tencent.imsdk.v2.V2TIMManager.getMessageManager().createTextMessage(words.length > 2 ? words[2] : ""));
                break;
            case "allow":
            case "deny": {
                Activity top = stack.isEmpty() ? null : stack.peek().get();
                ShadowActivity.PermissionsRequest request = top == null ? null : shadowOf(top).getLastRequestedPermission();
                if ((request == null || request == answered) && top != null && outside != null
                        && android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
                    // the system's page "display over other apps": the switch set, then back to the app
                    org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(words[0].equals("allow"));
                    ShadowActivity.IntentForResult asked = shadowOf(top).peekNextStartedActivityForResult();
                    if (asked != null && outside.getAction().equals(asked.intent.getAction())) {
                        shadowOf(top).getNextStartedActivityForResult();
                        shadowOf(top).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
                    }
                    outside = null;
                    stack.peek().pause().stop().restart().resume();
                    break;
                }
                if ((request == null || request == answered) && top != null && outside != null
                        && android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(outside.getAction())) {
                    // the app's page in the system settings: the person turns its permissions on (or leaves them), then back to the app
                    if (words[0].equals("allow")) {
                        try {
                            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                                    PackageManager.GET_PERMISSIONS).requestedPermissions);
                        } catch (PackageManager.NameNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                    outside = null;
                    stack.peek().pause().stop().restart().resume();
                    break;
                }
                if (request == null || request == answered) {
                    System.out.println("! no permission dialog on screen");
                    return;
                }
                answered = request;
                boolean allow = words[0].equals("allow");
                if (allow) {
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                }
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            }
            case "peer":
                try {
                    PeerSteps.play(line);
                } catch (Exception e) {
                    System.out.println("! " + line + ": " + e);
                }
                break;
            case "restart":
                // every screen closed and the launcher opened again: a new start with the same storage
                background = false;
                while (!stack.isEmpty()) {
                    stack.pop().close();
                }
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                break;
            case "wait":
                waitFor(words.length > 1 ? Long.parseLong(words[1]) : 500);
                return;
            case "open": {
                String[] parts = line.substring(5).trim().split("\\s+");
                Intent intent = parts[0].contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(parts[0]))
                        : new Intent().setClassName(app, parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0]);
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                app.startActivity(intent.setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            case "pick": {
                Activity top = stack.isEmpty() ? null : stack.peek().get();
                ShadowActivity.IntentForResult asked = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
                if (asked == null) {
                    System.out.println("! nothing asks for a file");
                    return;
                }
                Intent data = null;
                if (words.length > 1) {
                    Uri uri = Uri.fromFile(new File(words[1]).getAbsoluteFile());
                    data = new Intent().setData(uri);
                    data.setClipData(ClipData.newRawUri(null, uri));
                }
                shadowOf(top).receiveResult(asked.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                break;
            }
            case "js": {
                View web = screen() == null ? null : findWeb(screen());
                Object bridge = web == null ? null : shadowOf((WebView) web).getJavascriptInterface("_dsbridge");
                if (bridge == null) {
                    System.out.println("! no page with a bridge on screen");
                    return;
                }
                try {
                    String arg = words.length > 2 ? "{\"data\":" + words[2] + "}" : "{}";
                    java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
                    call.setAccessible(true);
                    System.out.println("js answer: " + call.invoke(bridge, words[1], arg));
                } catch (ReflectiveOperationException e) {
                    System.out.println("! js failed: " + e);
                }
                break;
            }
            case "set":
                System.setProperty(words[1], words.length > 2 ? words[2] : "");
                return;
            case "home":
                // the home key: the app goes to the background, its top screen stopped
                if (!stack.isEmpty() && !background) {
                    stack.peek().pause().stop();
                    background = true;
                }
                break;
            case "return":
                // the app again from the recent apps: its top screen comes back
                if (!stack.isEmpty() && background) {
                    background = false;
                    stack.peek().restart().resume();
                }
                break;
            case "broadcast": {
                // a broadcast from outside the app (a push service's), with string extras
                String[] parts = line.substring(10).trim().split("\\s+");
                Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
                for (int i = 1; i < parts.length; i++) {
                    // KEY=VALUE is a string; KEY:int=N, KEY:long=N, KEY:bool=B as adb's --ei, --el, --ez
                    int eq = parts[i].indexOf('=');
                    String key = parts[i].substring(0, eq), value = parts[i].substring(eq + 1);
                    if (key.endsWith(":int")) {
                        intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                    } else if (key.endsWith(":long")) {
                        intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                    } else if (key.endsWith(":bool")) {
                        intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
                app.sendBroadcast(intent);
                break;
            }
            default:
                System.out.println("! unknown step: " + line);
                return;
        }
        // A person's pace: steps stand further apart than the app's double-tap guards (500 ms).
        waitFor(600);
    }

    /** The innermost clickable view shown at (x, y) of the view, as a finger there would touch it (a pager's page). */
    private static View clickableAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int gx = x + group.getScrollX();
            int gy = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && gx >= child.getLeft() && gx < child.getRight()
                        && gy >= child.getTop() && gy < child.getBottom()) {
                    View hit = clickableAt(child, gx - child.getLeft(), gy - child.getTop());
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static View findWeb(View view) {
        if (view instanceof WebView && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page a WebView shows, as its reader sees it: its URL and its text. */
    private static String page(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null) {
            return "(none)";
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return url + " | " + html.replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        } catch (Exception e) {
            return url + " | " + e;
        }
    }

    /** Runs the main looper and the app's own threads for a while, following the activities. */
    private void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The app's clock (Robolectric's) passes the same time, however long each slice takes here.
        long appEnd = android.os.SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < appEnd);
    }

    /** Starts the activities and services the app asked for and closes those that finished. */
    @SuppressWarnings("unchecked")
    private void follow() {
        // the system's alarms: each one due goes off, as on a phone
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wall = alarm.getType() == android.app.AlarmManager.RTC || alarm.getType() == android.app.AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (wall ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime())) {
                System.out.println("  (alarm went off: " + (alarm.operation != null ? shadowOf(alarm.operation).getSavedIntent() : alarm.getTag()) + ")");
                alarms.fireAlarm(alarm);
            }
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                String name = service.getComponent().getClassName();
                ServiceController<? extends Service> running = services.get(name);
                if (running == null) {
                    running = Robolectric.buildService((Class<? extends Service>) Class.forName(name), service).create();
                    services.put(name, running);
                    since.put(running.get(), android.os.SystemClock.uptimeMillis());
                    System.out.println("  (service " + service.getComponent().getShortClassName() + " started)");
                }
                running.withIntent(service).startCommand(0, services.size());
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("! service " + service.getComponent() + " failed: " + e);
            }
        }
        while ((service = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(service.getComponent().getClassName());
            if (stopped != null) {
                since.remove(stopped.get());
                stopped.destroy();
                System.out.println("  (service " + service.getComponent().getShortClassName() + " stopped)");
            }
        }
        for (java.util.Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> running = it.next();
            if (shadowOf(running.get()).isStoppedBySelf()) {
                it.remove();
                running.destroy();
                System.out.println("  (service " + running.get().getClass().getSimpleName() + " stopped itself, "
                        + (android.os.SystemClock.uptimeMillis() - since.remove(running.get())) + " ms after it started)");
            }
        }
        List<Intent> started = new ArrayList<>();
        for (Intent last; (last = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, last); // Robolectric hands back the latest first: they open in the order started
        }
        for (Intent next : started) {
            ComponentName component = next.getComponent() != null ? next.getComponent()
                    : next.resolveActivity(app.getPackageManager());
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("  (intent outside the app: " + next + ")");
                outside = next;
                continue;
            }
            ActivityController<? extends Activity> kept = null;
            for (ActivityController<? extends Activity> open : stack) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && kept == null && !open.get().isFinishing() && open.get().getClass().getName().equals(component.getClassName())) {
                    kept = open;
                }
            }
            if (kept != null) {
                // those above the open one close, each from its state (a stopped one is only destroyed); with
                // SINGLE_TOP (or a launch mode other than standard) it comes back to the top with the new
                // intent, else it closes too and a new one opens
                boolean top = stack.peek() == kept;
                while (stack.peek() != kept) {
                    stack.pop().close();
                }
                android.content.pm.ActivityInfo info = next.resolveActivityInfo(app.getPackageManager(), 0);
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info != null && info.launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                    (top ? kept.pause() : kept.restart()).newIntent(next).resume();
                } else {
                    stack.pop().close();
                    open(next.setComponent(component));
                }
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().close();
                }
            } else if (!stack.isEmpty() && !background) {
                stack.peek().pause().stop();
            }
            background = false;
            open(next.setComponent(component));
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity child = done.get();
            done.close();
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                Activity parent = stack.peek().get();
                Intent data = shadowOf(child).getResultIntent();
                try {
                    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
                } catch (NullPointerException notForResult) {
                    // the parent did not start it for a result (an `open` from outside): nothing to hand back
                }
                stack.peek().restart().resume();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            controller.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("! " + intent.getComponent().getClassName() + " is not in the build yet");
        } catch (RuntimeException e) {
            System.out.println("! " + intent.getComponent().getShortClassName() + " failed to open: " + e);
            e.printStackTrace(System.out);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && ownedByTop(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Whether a dialog's or popup's window is on screen: one of the resumed (top) activity, or of
     * no activity. An activity's dialogs go under the activity opened over it, and away with it.
     */
    private boolean ownedByTop(android.content.Context owner) {
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return !(owner instanceof Activity) || !stack.isEmpty() && owner == stack.peek().get();
    }

    private View screen() {
        // a popup window over the screen (an input bar) is on top while it shows
        View popup = popup();
        return popup != null ? popup : below();
    }

    /** The window under the popups: the top dialog of the top activity, else that activity's. */
    private View below() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    }

    /**
     * Not shown: not VISIBLE, a pager's page outside the pager's window (a ViewPager keeps its neighbours beside the one showing),
     * or under a view drawn over it that covers it (a status page over its list).
     */
    private static boolean hidden(View view) {
        View pager = view.getParent() instanceof View ? (View) view.getParent() : null;
        boolean page = pager instanceof androidx.viewpager.widget.ViewPager
                || pager instanceof androidx.recyclerview.widget.RecyclerView && pager.getParent() instanceof androidx.viewpager2.widget.ViewPager2;
        ViewGroup parent = pager instanceof ViewGroup ? (ViewGroup) pager : null;
        for (int i = parent == null ? 0 : parent.indexOfChild(view) + 1; parent != null && i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            if (over.getZ() >= view.getZ() && covers(over, view.getLeft(), view.getTop(), view.getRight(), view.getBottom())) {
                return true;
            }
        }
        return view.getVisibility() != View.VISIBLE || page && (view.getRight() <= pager.getScrollX() || view.getLeft() >= pager.getScrollX() + pager.getWidth()
                || view.getBottom() <= pager.getScrollY() || view.getTop() >= pager.getScrollY() + pager.getHeight());
    }

    /** The view shows over all of the bounds (in its parent's coordinates), drawn opaque by itself or by a view in it that does. */
    private static boolean covers(View over, int left, int top, int right, int bottom) {
        if (over.getVisibility() != View.VISIBLE || over.getWidth() == 0 || over.getHeight() == 0
                || over.getLeft() > left || over.getTop() > top || over.getRight() < right || over.getBottom() < bottom) {
            return false;
        }
        if (over.getBackground() != null && over.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE) {
            return true;
        }
        int x = over.getScrollX() - over.getLeft(), y = over.getScrollY() - over.getTop();
        for (int i = 0; over instanceof ViewGroup && i < ((ViewGroup) over).getChildCount(); i++) {
            if (covers(((ViewGroup) over).getChildAt(i), left + x, top + y, right + x, bottom + y)) {
                return true;
            }
        }
        return false;
    }

    /** On a pager's page beside the one that shows, or in a view on one (hidden copies of an id elsewhere stay reachable by id). */
    private static boolean offPage(View view) {
        return view.getVisibility() == View.VISIBLE && hidden(view) || view.getParent() instanceof View && offPage((View) view.getParent());
    }

    /** A finger reaches the view: it is shown, and neither it nor a view it lies in is hidden. */
    private static boolean reached(View view) {
        return view.isShown() && !hidden(view) && (!(view.getParent() instanceof View) || reached((View) view.getParent()));
    }

    /** The shown view of the id (a tab's hidden pages keep theirs). */
    private static View shown(View view, int id) {
        List<View> found = new ArrayList<>();
        shown(view, id, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views of the id, in the screen's order. */
    private static void shown(View view, int id, List<View> into) {
        if (hidden(view) || id == 0) {
            return;
        }
        if (view.getId() == id) {
            into.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), id, into);
        }
    }

    /** The popup window shown over the screen (a long press's menu), if any. */
    private View popup() {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && ownedByTop(popup.getContentView().getContext()) ? popup.getContentView() : null;
    }

    /** The windows that services put over every app (the overlay permission's), topmost last. */
    private List<View> overlays() {
        List<View> found = new ArrayList<>();
        android.view.WindowManager wm = app.getSystemService(android.view.WindowManager.class);
        for (View view : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            if (view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) view.getLayoutParams()).type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
                    && view.getVisibility() == View.VISIBLE) {
                found.add(view);
            }
        }
        return found;
    }

    /** A view on screen (or on its popup) by its id name, else by the text it shows; then on the overlays. */
    private View find(String what) {
        View root = popup() != null ? popup() : screen();
        View found = root == null ? null : find(root, what);
        if (found == null && root != null && root == popup() && !shadowOf(app).getLatestPopupWindow().isFocusable()) {
            // a popup that takes no focus (a banner) lets a finger reach the window under it
            found = below() == null ? null : find(below(), what);
        }
        List<View> overlays = overlays();
        for (int i = overlays.size() - 1; found == null && i >= 0; i--) {
            found = find(overlays.get(i), what);
        }
        return found;
    }

    private View find(View root, String what) {
        // TEXT#N, ID#N: the Nth shown view of that text or id (two menus may hold the same words), else none
        int nth = 1;
        if (what.matches(".+#\\d+")) {
            nth = Integer.parseInt(what.substring(what.lastIndexOf('#') + 1));
            what = what.substring(0, what.lastIndexOf('#'));
        }
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        // the shown view of that id first, as a finger finds it (hidden copies share ids)
        List<View> ids = new ArrayList<>();
        shown(root, id, ids);
        View byId = ids.size() >= nth ? ids.get(nth - 1) : id != 0 && nth == 1 ? root.findViewById(id) : null;
        if (byId != null && !offPage(byId)) {
            return byId;
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        int shows = nth, holds = nth;
        for (TextView text : texts) {
            if (what.contentEquals(text.getText()) && --shows == 0) {
                return text;
            }
        }
        for (TextView text : texts) {
            if (text.getText().toString().contains(what) && --holds == 0) {
                return text;
            }
        }
        java.util.ArrayList<View> described = new java.util.ArrayList<>();
        root.findViewsWithText(described, what, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return described.size() < nth ? null : described.get(nth - 1);
    }

    /** Compose content: the text of each semantics node, merged as a user reads it. */
    private static List<SemanticsNode> composeNodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (hidden(view)) {
            return nodes;
        }
        if (view instanceof RootForTest) {
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true));
        }
        // a Compose view's own views (its AndroidView content) may hold Compose views too
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                nodes.addAll(composeNodes(group.getChildAt(i)));
            }
        }
        return nodes;
    }

    private static String textOf(SemanticsNode node) {
        StringBuilder text = new StringBuilder();
        List<?> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null) {
            for (Object part : texts) {
                text.append(part);
            }
        }
        List<String> descriptions = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (text.length() == 0 && descriptions != null) {
            text.append(String.join(" ", descriptions));
        }
        return text.toString();
    }

    /** Taps the clickable Compose node that shows the text. */
    /** A Compose text field (no view of that id name): the first one on screen takes the text. */
    private boolean typeCompose(String name, String text) {
        View root = screen();
        // "#N" names the Nth Compose text field; any other name the first
        int skip = name.matches("#\\d+") ? Integer.parseInt(name.substring(1)) - 1 : 0;
        for (SemanticsNode node : root == null ? new ArrayList<SemanticsNode>() : composeNodes(root)) {
            AccessibilityAction<kotlin.jvm.functions.Function1<androidx.compose.ui.text.AnnotatedString, Boolean>> set =
                    node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null && set.getAction() != null && skip-- <= 0) {
                set.getAction().invoke(new androidx.compose.ui.text.AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                return true;
            }
        }
        return false;
    }

    private boolean tapCompose(String what) {
        View root = screen();
        if (root == null) {
            return false;
        }
        for (SemanticsNode node : composeNodes(root)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && textOf(node).contains(what)) {
                AccessibilityAction<Function0<Boolean>> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (click != null && click.getAction() != null) {
                    click.getAction().invoke();
                    return true;
                }
            }
        }
        return false;
    }

    private static androidx.viewpager2.widget.ViewPager2 firstPager2(View view) {
        if (view instanceof androidx.viewpager2.widget.ViewPager2) {
            return (androidx.viewpager2.widget.ViewPager2) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.viewpager2.widget.ViewPager2 pager = firstPager2(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }

    private static void collect(View view, List<TextView> into) {
        if (hidden(view)) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    private void report(String step) {
        System.out.println("== " + step);
        System.out.println("activity: " + (stack.isEmpty() ? "(none)" : stack.peek().get().getClass().getName())
                + (background ? " (the app is in the background)" : ""));
        View root = screen();
        if (root != null) {
            List<TextView> texts = new ArrayList<>();
            collect(root, texts);
            StringBuilder line = new StringBuilder();
            for (TextView text : texts) {
                line.append(text instanceof EditText ? "[" + text.getText() + "] " : "\"" + text.getText() + "\" ");
            }
            for (SemanticsNode node : composeNodes(root)) {
                String text = textOf(node);
                if (!text.isEmpty()) {
                    line.append("\"").append(text).append("\" ");
                }
            }
            System.out.println((topDialog() != null ? "dialog: " : "screen: ") + line.toString().trim());
            View web = findWeb(root);
            if (web != null) {
                System.out.println("web: " + page((WebView) web));
                // the page has loaded: its client hears so once, as a phone's WebView tells it
                String url = shadowOf((WebView) web).getLastLoadedUrl();
                android.webkit.WebViewClient client = shadowOf((WebView) web).getWebViewClient();
                if (url != null && client != null && !url.equals(finished.put((WebView) web, url))) {
                    client.onPageFinished((WebView) web, url);
                }
            }
            screenshot(root);
        }
        for (View overlay : overlays()) {
            // a service's window over every app: its texts, or an image's label
            List<TextView> texts = new ArrayList<>();
            collect(overlay, texts);
            StringBuilder line = new StringBuilder("overlay:");
            for (TextView text : texts) {
                line.append(" \"").append(text.getText()).append('"');
            }
            if (texts.isEmpty() && overlay.getContentDescription() != null) {
                line.append(" [").append(overlay.getContentDescription()).append(']');
            }
            System.out.println(line);
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            String text = "notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (notifications.add(text)) {
                System.out.println(text);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void screenshot(View root) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        File dir = new File(System.getProperty("shots", "target/shots"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("screenshot: " + file.getPath());
        } catch (Exception e) {
            System.out.println("! screenshot failed: " + e);
        }
    }
}
