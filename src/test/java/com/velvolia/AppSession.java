package com.velvolia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tapsdk.antiaddictionui.wrapper.TDSAntiAddictionUIServiceImpl;
import com.tapsdk.antiaddictionui.wrapper.TapAntiAddictionServiceImpl;
import com.tapsdk.bootstrap.wrapper.TapBootstrapServiceImpl;
import com.tapsdk.moment.wrapper.TapMomentServiceImpl;
import com.tds.common.bridge.BridgeCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * One run of the app, driven line by line from standard input:
 * <ul>
 * <li>{@code methodName arg1 arg2 ...}: calls that @JavascriptInterface method of the JSB object
 * MainActivity registered (the last argument takes the rest of the line);</li>
 * <li>{@code tap <view id name>} and {@code type <view id name> <text>}: the user's hands on the
 * newest window holding that view (activity, dialog or a window of its own, as the connect ball);
 * a tap is a click, or a touch where the view handles touches;</li>
 * <li>{@code ad <placement>}: loads and shows an AnyThink placement as the mediation does (see AdHost);</li>
 * <li>{@code bridge <json>}: hands a game engine's command to the engine bridge, whose answers
 * through the callback it prints;</li>
 * <li>{@code moment page <button text>}: a finger on that button of the page the newest moment dialog
 * loaded from the stand-in; the page's onclick calls the TapMoment script object, as its script would;</li>
 * <li>{@code wait <seconds>}: lets that much of the app's time pass.</li>
 * </ul>
 * It prints return values, the JavaScript Java evaluates on the page, toasts, dialogs shown and
 * each activity the app starts (which it then creates, as Android would).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class AppSession {
    private final List<Activity> activities = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private int scripts;
    private int toasts;
    private int dialogs;
    private String page;
    private SdkHost host;

    @Test
    public void run() throws Exception {
        StandIns.start();
        // the device plays every video as six seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // and has 200 MB free for app downloads
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 50000, 50000, 50000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        activities.add(main);
        controllers.add(controller);
        Object jsb = shadowOf(findWebView(main)).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        System.out.println("started " + main.getClass().getName());
        // the engine bridge's services, as a game engine registers them at its start
        BridgeCore.register(new TDSAntiAddictionUIServiceImpl());
        BridgeCore.register(new TapAntiAddictionServiceImpl());
        BridgeCore.register(new TapMomentServiceImpl());
        BridgeCore.register(new TapBootstrapServiceImpl());
        host = new SdkHost(main);
        settle(500);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(jsb, line);
            } catch (Throwable e) {
                System.out.println("error: " + e);
            }
            settle(1000);
        }
        StandIns.stop();
    }

    private void run(Object jsb, String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        if (words[0].equals("tap")) {
            View view = find(words[1]);
            System.out.println(tap(view) ? "tapped " + words[1] : "nothing happened on " + words[1]);
        } else if (words[0].equals("type")) {
            ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("wait")) {
            long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
            while (System.currentTimeMillis() < end) {
                step();
            }
        } else if (words[0].equals("ad")) {
            AdHost.show(activities.get(activities.size() - 1), words[1]);
        } else if (words[0].equals("bridge")) {
            BridgeCore.execute(activities.get(activities.size() - 1), line.substring(words[0].length()).trim(),
                    result -> System.out.println("bridge: " + result));
        } else if (words[0].equals("moment") && words.length > 2 && words[1].equals("page")) {
            momentPage(words[2]);
        } else if (!host.run(words)) {
            call(jsb, line);
        }
    }

    /** The moment page's script: the button's onclick calls the TapMoment method it names with its arguments. */
    private static void momentPage(String text) throws Exception {
        android.webkit.WebView web = null;
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0 && web == null; i--) {
            web = webView(roots.get(i));
            web = web != null && shadowOf(web).getJavascriptInterface("TapMoment") != null ? web : null;
        }
        if (web == null || shadowOf(web).getLastLoadedUrl() == null) {
            System.out.println("no moment page is showing");
            return;
        }
        String page;
        try (Scanner scanner = new Scanner(new URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            page = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
        Matcher button = Pattern.compile("<button\\b[^>]*onclick=\"TapMoment\\.(\\w+)\\(([^\"]*)\\)\"[^>]*>\\s*"
                + Pattern.quote(text) + "\\s*</button>").matcher(page);
        if (!button.find()) {
            System.out.println("the moment page has no " + text + " button");
            return;
        }
        callScript(web, "TapMoment", button.group(1), button.group(2));
    }

    /** A page's script calling a method of its script object, with the arguments (quoted strings, numbers) it names. */
    static void callScript(android.webkit.WebView web, String object, String name, String arguments) throws Exception {
        List<String> args = new ArrayList<>();
        Matcher arg = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'|(-?\\d+)").matcher(arguments);
        while (arg.find()) {
            args.add(arg.group(1) != null ? arg.group(1).replaceAll("\\\\(.)", "$1") : arg.group(2));
        }
        Object bridge = shadowOf(web).getJavascriptInterface(object);
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                    && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = convert(method.getParameterTypes()[i], args.get(i));
                }
                method.setAccessible(true);
                method.invoke(bridge, values);
                System.out.println("page: " + object + "." + name + "(" + arguments + ")");
                return;
            }
        }
        System.out.println("the page's " + object + " has no " + name + " for " + arguments);
    }

    private void call(Object jsb, String line) throws Exception {
        String name = line.split("\\s+", 2)[0];
        int given = line.split("\\s+").length - 1;
        Method[] methods = jsb.getClass().getMethods();
        // the overload taking as many arguments as the words given comes first
        Arrays.sort(methods, Comparator.comparing(method -> method.getParameterCount() != given));
        for (Method method : methods) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            String[] words = line.split("\\s+", types.length + 1);
            if (words.length - 1 != types.length) {
                continue;
            }
            Object[] args = new Object[types.length];
            try {
                for (int i = 0; i < types.length; i++) {
                    args[i] = convert(types[i], words[i + 1]);
                }
            } catch (NumberFormatException e) {
                continue;
            }
            Object result = method.invoke(jsb, args);
            if (method.getReturnType() != void.class) {
                System.out.println("returned " + result);
            }
            return;
        }
        System.out.println("no bridge method " + name + " takes those arguments");
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return word;
    }

    /** The view with that id in the newest window (activity, dialog or one added to the window manager) holding one. */
    private View find(String idName) {
        Activity main = activities.get(0);
        int[] ids = {main.getResources().getIdentifier(idName, "id", main.getPackageName()),
                main.getResources().getIdentifier(idName, "id", "android")};
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            for (int id : ids) {
                View view = id == 0 ? null : roots.get(i).findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        throw new IllegalArgumentException("no view " + idName + " on any window");
    }

    /** A click, or a finger's press and release where the view or its parent handles touches instead. */
    private static boolean tap(View view) throws Exception {
        Field info = View.class.getDeclaredField("mListenerInfo");
        Field touch = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnTouchListener");
        info.setAccessible(true);
        touch.setAccessible(true);
        for (View v = view; v != null && !view.hasOnClickListeners(); v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Object listeners = info.get(v);
            if (listeners != null && touch.get(listeners) != null) {
                long now = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
                return v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }
        return view.performClick();
    }

    /** Runs the app for at least the given real time, and until a second passes with nothing new. */
    private void settle(long millis) throws Exception {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (System.currentTimeMillis() - start < millis || System.currentTimeMillis() - quietSince < 1000) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Lets 50 ms of the app's time pass, then prints what happened; true when anything did. */
    private boolean step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean any = host.step();
        String url = shadowOf(findWebView(activities.get(0))).getLastLoadedUrl();
        if (url != null && !url.equals(page)) {
            page = url;
            System.out.println("page: " + url);
            any = true;
        }
        while (scripts < RecordingWebView.SCRIPTS.size()) {
            System.out.println("js: " + RecordingWebView.SCRIPTS.get(scripts++));
            any = true;
        }
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            any = true;
        }
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        while (dialogs < shownDialogs.size()) {
            System.out.println("dialog: " + describe(shownDialogs.get(dialogs++)));
            any = true;
        }
        for (int i = activities.size() - 1; i > 0; i--) {
            if (activities.get(i).isFinishing()) {
                System.out.println("finished activity: " + activities.get(i).getClass().getName());
                controllers.remove(i).pause().stop().destroy();
                activities.remove(i);
                controllers.get(i - 1).resume();
                any = true;
            }
        }
        for (Activity activity : new ArrayList<>(activities)) {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("started activity: " + intent);
                any = true;
                open(intent);
            }
        }
        return any;
    }

    /** Creates the activity an explicit or resolvable intent names, as Android would. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Activity current = activities.get(0);
        ResolveInfo info = current.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null && info.activityInfo != null ? info.activityInfo.name : null;
        if (name == null) {
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller.get());
            controllers.add(controller);
        } catch (ClassNotFoundException e) {
            System.out.println("  (no such activity here: " + name + ")");
        }
    }

    private static String describe(Dialog dialog) {
        View title = dialog.findViewById(android.R.id.title);
        String text = title instanceof TextView ? " " + ((TextView) title).getText() : "";
        return dialog.getClass().getName() + text + page(dialog.getWindow().getDecorView());
    }

    /** The page of the first WebView in the view, if any. */
    private static String page(View view) {
        android.webkit.WebView web = webView(view);
        return web == null ? "" : " page: " + shadowOf(web).getLastLoadedUrl();
    }

    /** The first WebView in the view, if any. */
    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        android.webkit.WebView web = null;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount() && web == null; i++) {
            web = webView(((android.view.ViewGroup) view).getChildAt(i));
        }
        return web;
    }

    private static android.webkit.WebView findWebView(Activity activity) {
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (android.webkit.WebView) content;
    }
}
