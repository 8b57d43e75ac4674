package com.peltavan.android.full.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host (tools/start.sh): launches the manifest's launcher activity under
 * Robolectric, with stubs/server on loopback, and plays the steps of the file named by the
 * system property `steps`, one a line:
 * <pre>
 *   tap ID_NAME_OR_TEXT     type ID_NAME TEXT     swipe PAGER_ID     back     wait MILLISECONDS     # a comment
 * </pre>
 * A tap finds a view by its id name, else by the text it shows, else a clickable Compose node by
 * its text. In a step, {sms} stands for the last SMS code that the server printed on the console.
 * After each step it prints the foreground activity, the texts on screen and any new toast or
 * dialog, and writes a PNG screenshot into the folder named by `shots`. It is the host's part
 * only: the app's own classes do the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private int toasts;
    private int shot;
    /** The last SMS code the server printed (`[sms] code for N: CODE`), as a person reads it. */
    private volatile String sms = "";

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
            open(launch);
            report("start");
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                step(line.replace("{sms}", sms));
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
                if (view == null) {
                    System.out.println("! no view '" + what + "' on screen");
                    return;
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            }
            case "type": {
                View view = words.length > 1 ? find(words[1]) : null;
                if (!(view instanceof TextView)) {
                    System.out.println("! no text field '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                ((TextView) view).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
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
                if (!(view instanceof androidx.viewpager.widget.ViewPager)) {
                    System.out.println("! no pager '" + (words.length > 1 ? words[1] : "") + "'");
                    return;
                }
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            }
            case "wait":
                waitFor(words.length > 1 ? Long.parseLong(words[1]) : 500);
                return;
            default:
                System.out.println("! unknown step: " + line);
                return;
        }
        waitFor(300);
    }

    /** Runs the main looper and the app's own threads for a while, following the activities. */
    private void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts the activities the app asked for and closes those that finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent() != null ? next.getComponent()
                    : next.resolveActivity(app.getPackageManager());
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("  (intent outside the app: " + next + ")");
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.pop().pause().stop().destroy();
                }
            } else if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            open(next.setComponent(component));
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity child = done.get();
            done.pause().stop().destroy();
            if (!stack.isEmpty()) {
                Activity parent = stack.peek().get();
                Intent data = shadowOf(child).getResultIntent();
                shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View screen() {
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return stack.isEmpty() ? null : stack.peek().get().getWindow().getDecorView();
    }

    /** The shown view of the id (a tab's hidden pages keep theirs). */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || id == 0) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The popup window shown over the screen (a long press's menu), if any. */
    private View popup() {
        android.widget.PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** A view on screen (or on its popup) by its id name, else by the text it shows. */
    private View find(String what) {
        View root = popup() != null ? popup() : screen();
        if (root == null) {
            return null;
        }
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        View byId = id != 0 ? root.findViewById(id) : null;
        if (byId != null) {
            return byId;
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        for (TextView text : texts) {
            if (what.contentEquals(text.getText())) {
                return text;
            }
        }
        for (TextView text : texts) {
            if (text.getText().toString().contains(what)) {
                return text;
            }
        }
        return null;
    }

    /** Compose content: the text of each semantics node, merged as a user reads it. */
    private static List<SemanticsNode> composeNodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return nodes;
        }
        if (view instanceof RootForTest) {
            nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true));
        } else if (view instanceof ViewGroup) {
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

    private static void collect(View view, List<TextView> into) {
        if (view.getVisibility() != View.VISIBLE) {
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
        System.out.println("activity: " + (stack.isEmpty() ? "(none)" : stack.peek().get().getClass().getName()));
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
            screenshot(root);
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
