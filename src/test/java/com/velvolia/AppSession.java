package com.velvolia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * One run of the app, driven line by line from standard input:
 * <ul>
 * <li>{@code methodName arg1 arg2 ...}: calls that @JavascriptInterface method of the JSB object
 * MainActivity registered (the last argument takes the rest of the line);</li>
 * <li>{@code tap <view id name>} and {@code type <view id name> <text>}: the user's hands on the
 * top window (the newest showing dialog, else the newest activity);</li>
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        activities.add(main);
        controllers.add(controller);
        Object jsb = shadowOf(findWebView(main)).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        System.out.println("started " + main.getClass().getName());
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
            System.out.println(view.performClick() ? "tapped " + words[1] : "nothing happened on " + words[1]);
        } else if (words[0].equals("type")) {
            ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("wait")) {
            long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
            while (System.currentTimeMillis() < end) {
                step();
            }
        } else if (!host.run(words)) {
            call(jsb, line);
        }
    }

    private void call(Object jsb, String line) throws Exception {
        String name = line.split("\\s+", 2)[0];
        for (Method method : jsb.getClass().getMethods()) {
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

    private View find(String idName) {
        Activity top = activities.get(0);
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                top = activity;
            }
        }
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on the top window");
        }
        return view;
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
        return dialog.getClass().getName() + text;
    }

    private static android.webkit.WebView findWebView(Activity activity) {
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (android.webkit.WebView) content;
    }
}
