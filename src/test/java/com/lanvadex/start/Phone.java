package com.lanvadex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvadex.means.OutilString;
import com.lanvadex.msdk.TgFloatManager;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.server.PlatformServer;
import com.tellaza.zgh5.sdk.SdkTool;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Properties;

/**
 * The start command: starts the platform server stand-in at the configured address, launches an activity under
 * Robolectric as a phone would and plays the phone's part for typed commands (click, type, back, screen, js).
 * Tests drive the apps through the same calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    public static Activity activity;
    private static ActivityController<? extends Activity> controller;
    public static PlatformServer server;

    public static void main(String[] args) {
        System.setProperty("phone.activity", args[0]);
        if (args.length > 1) {
            System.setProperty("phone.config", args[1]);
        }
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        OutilString.CONFIG_FILE = System.getProperty("phone.config", OutilString.CONFIG_FILE);
        launch(Class.forName(System.getProperty("phone.activity")).asSubclass(Activity.class));
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click":
                        click(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                        break;
                    case "type":
                        type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        back();
                        break;
                    case "js":
                        String[] call = line.trim().split("\\s+", 4);
                        System.out.println("<= " + js(call[1], call[2], call.length > 3 ? call[3] : null));
                        break;
                    case "screen":
                    case "":
                        break;
                    default:
                        System.out.println("commands: click <id> [n] | type <id> <text> | back | screen | js <name> <method> [arg]");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("!! " + e);
            }
            settle();
            System.out.println(screen());
        }
    }

    /** Starts the server and the activity (create, start, resume), answering its permission requests. */
    public static <T extends Activity> T launch(Class<T> type) throws Exception {
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/ZSmultil")) {
            config.load(in);
        }
        server = PlatformServer.startAt(config.getProperty("serverUrl"));
        return open(type);
    }

    /** Launches the activity alone (create, start, resume), keeping what it prints. */
    public static <T extends Activity> T open(Class<T> type) {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        printed.reset();
        if (controller != null && controller.get().getApplication() == RuntimeEnvironment.getApplication()) {
            controller.pause().stop().destroy();
            for (View window : windows()) {
                WindowManagerGlobal.getInstance().removeView(window, true);
            }
        }
        // a new process: no one logged in, no SDK dialog showing
        LoginInfomayi.zhongshangAccount = LoginInfomayi.zhongshangUid = LoginInfomayi.zhongshangToken = "";
        TgFloatManager.isshowing = false;
        SdkTool.instance = null;
        ActivityController<T> started = Robolectric.buildActivity(type).create().start().resume().visible();
        controller = started;
        activity = started.get();
        settle();
        return started.get();
    }

    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /** What the code printed since the activity was opened. */
    public static String printed() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Whether the code printed this whole line since the activity was opened. */
    public static boolean said(String line) {
        return printed().lines().anyMatch(line::equals);
    }

    private static class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            super.write(b, off, len);
            synchronized (printed) {
                printed.write(b, off, len);
            }
        }
    }

    /** Lets the app run: the main looper, its posted tasks and the server's replies, until all is quiet. */
    public static void settle() {
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            grantPermissions();
            loadPages();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Lets the app run for this long (a toast closes itself after 2 s). */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        settle();
    }

    private static final Map<WebView, String> loaded = new WeakHashMap<>();

    /** The browser's part: a newly requested page finishes loading (Robolectric's WebView loads nothing). */
    private static void loadPages() {
        for (WebView web : webViews()) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.startsWith("javascript:") && !url.equals(loaded.put(web, url))) {
                if (shadowOf(web).getWebChromeClient() != null) {
                    shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
                }
                if (shadowOf(web).getWebViewClient() != null) {
                    shadowOf(web).getWebViewClient().onPageFinished(web, url);
                }
            }
        }
    }

    private static ShadowActivity.PermissionsRequest answered;
    /** The user refuses the permissions asked for (granted by default). */
    public static boolean refusePermissions;

    private static void grantPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            if (refusePermissions) {
                java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            } else {
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** Root views of the windows, in the order they were added. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int type(View root) {
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }

    /** The topmost window: a dialog or popup, else the float button's window, else the activity. */
    public static View top() {
        return reachable().get(0);
    }

    /** The topmost dialog or popup alone; else the float button's window (when shown) and the activity. */
    private static List<View> reachable() {
        View floatWindow = null;
        View base = activity.getWindow().getDecorView();
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            View root = all.get(i);
            if (root.getVisibility() != View.VISIBLE || root == base || !root.isAttachedToWindow()) {
                continue;
            }
            if (type(root) != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return List.of(root);
            }
            floatWindow = floatWindow == null ? root : floatWindow;
        }
        return floatWindow == null ? List.of(base) : List.of(floatWindow, base);
    }

    private static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void collect(View v, String id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id.equals(idName(v))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The n-th visible view with this id in the topmost window (the float button's, then the activity's). */
    public static View find(String id, int n) {
        List<View> found = new ArrayList<>();
        for (View window : reachable()) {
            collect(window, id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view " + id + (n > 1 ? " #" + n : "") + " on " + screen());
        }
        return found.get(n - 1);
    }

    /** The n-th visible view with this id that a finger can reach: it has some visible area in its window. */
    private static View reach(String id, int n) {
        View v = find(id, n);
        Rect area = new Rect();
        if (!v.getGlobalVisibleRect(area) || area.isEmpty()) {
            throw new IllegalStateException("view " + id + " has no visible area on " + screen());
        }
        return v;
    }

    /** A tap: the view, or its nearest clickable parent, is clicked. */
    public static void click(String id, int n) {
        View v = reach(id, n);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static void click(String id) {
        click(id, 1);
        settle();
    }

    public static String text(String id) {
        return ((TextView) find(id, 1)).getText().toString();
    }

    public static void type(String id, String text) {
        ((EditText) reach(id, 1)).setText(text);
    }

    /** The back key goes to the topmost window that takes keys (the float button's does not). */
    public static void back() {
        View root = top();
        if ((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            root = activity.getWindow().getDecorView();
        }
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Calls an object the code gave to addJavascriptInterface, as the page would; returns its answer. */
    public static Object js(String name, String method, String argument) {
        for (WebView web : webViews()) {
            Object bridge = shadowOf(web).getJavascriptInterface(name);
            if (bridge == null) {
                continue;
            }
            try {
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == (argument == null ? 0 : 1)) {
                        m.setAccessible(true);
                        String before = shadowOf(web).getLastEvaluatedJavascript();
                        Object result = argument == null ? m.invoke(bridge) : m.invoke(bridge, argument);
                        settle();
                        if (shadowOf(web).getLastEvaluatedJavascript() != before) {
                            System.out.println("=> page: " + shadowOf(web).getLastEvaluatedJavascript());
                        }
                        return result;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalArgumentException("no method " + method + " on " + name);
        }
        throw new IllegalArgumentException("no javascript interface " + name);
    }

    private static List<WebView> webViews() {
        List<WebView> found = new ArrayList<>();
        List<View> all = windows();
        for (int i = all.size() - 1; i >= 0; i--) {
            webViews(all.get(i), found);
        }
        return found;
    }

    private static void webViews(View v, List<WebView> out) {
        if (v instanceof WebView) {
            out.add((WebView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                webViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static android.widget.Toast shownToast;

    /** Each visible view of the topmost window with its id name, class and text. */
    public static String screen() {
        StringBuilder out = new StringBuilder("---- screen ----\n");
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        for (View window : reachable()) {
            describe(window, 0, out);
        }
        return out.toString();
    }

    private static void describe(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = null;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            text = t.length() > 0 ? t.toString() : (v instanceof EditText && ((EditText) v).getHint() != null
                    ? "(" + ((EditText) v).getHint() + ")" : "");
            if (v instanceof CompoundButton) {
                text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
            }
        } else if (v instanceof WebView) {
            text = String.valueOf(loaded.get(v));
        }
        if (id != null || (text != null && !text.isEmpty())) {
            out.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ')
                    .append(v.getClass().getSimpleName()).append(text == null ? "" : " \"" + text + "\"").append('\n');
        }
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
