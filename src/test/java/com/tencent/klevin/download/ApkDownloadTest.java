/*
 * Runs the APK download manager against a local HttpServer and follows each task's states through
 * a listener that keeps every ApkTask it receives. The server serves a 200000-byte patterned body.
 * It answers Range requests with the remainder, returns 404 for missing.apk, and holds slow.apk
 * halfway until a latch opens. Setup clears FileProvider's static cache, fakes a connected Wi-Fi
 * network, initialises the core and registers the listener. Tests cover notification actions, then
 * failure, the compliance and network tip screens, and the install tip and cancel screens,
 * checking started intents, notifications and files on disk. Tear-down removes the listener, opens
 * the latch and stops the server.
 */
package com.tencent.klevin.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.R;
import com.tencent.klevin.download.apkdownloader.ApkDownloadCenter;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkTask;
import com.tencent.klevin.download.apkdownloader.ApkTaskState;
import com.tencent.klevin.download.apkdownloader.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.download.apkdownloader.view.CancelDownloadActivity;
import com.tencent.klevin.download.apkdownloader.view.ComplianceActivity;
import com.tencent.klevin.download.apkdownloader.view.InstallTipActivity;
import com.tencent.klevin.download.apkdownloader.view.NetworkTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {
    /**
     * 200000 bytes is enough for the slow download to report progress while half of it is held
     * back.
     */
    private static final int SIZE = 200000;
    /**
     * Filled with i * 7 cut to a byte. A file joined at the wrong offset after a resume would then
     * differ from the body.
     */
    private final byte[] body = new byte[SIZE];
    /**
     * Holds the slow.apk handler after the first half until the test releases it, or for at most
     * 10 seconds.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Keeps every reported task, so reached() can tell whether a state was ever passed and not
     * only the latest one.
     */
    private final List<ApkTask> seen = new CopyOnWriteArrayList<>();
    private final ApkDownloadListener listener = seen::add;
    private HttpServer server;
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < SIZE; i++) {
            body[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 let the system choose a free port, which base reads back below. A Range header is
        // read as a start offset by keeping its digits, so "bytes=100000-" resumes at 100000 with
        // a 206 and the remaining 100000 bytes. Without one, the reply is a 200 with the whole
        // body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (path.endsWith("/missing.apk")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.sendResponseHeaders(range == null ? 200 : 206, SIZE - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Only the first, unranged request to slow.apk stalls. The flush lets the client
                // see the first half and report progress before the gate opens. A ranged retry
                // gets its remainder at once.
                if (path.endsWith("/slow.apk") && range == null) {
                    out.write(body, 0, SIZE / 2);
                    out.flush();
                    gate.await(10, TimeUnit.SECONDS);
                    out.write(body, SIZE / 2, SIZE / 2);
                } else {
                    out.write(body, from, SIZE - from);
                }
            } catch (Exception e) {
                // the client went away
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots from the first app it saw; each test has a new app.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Wi-Fi is active before init, so downloads start without the network tip. The network tip
        // test switches to mobile to get that screen.
        network(ConnectivityManager.TYPE_WIFI);
        KlevinCore.getInstance().init(app);
        // The manager is a singleton, so the listener added here must be removed in tear-down or
        // it would collect tasks from later tests.
        ApkDownloadManager.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        ApkDownloadManager.getInstance().removeListener(listener);
        // Opens the gate so a handler still waiting on it does not hang for up to 10 seconds.
        gate.countDown();
        server.stop(0);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the active network as connected, with the given type, in the shadow connectivity
        // manager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next started intent for the screen, skipping others (such as the installer). */
    private Intent started(Class<?> screen) throws InterruptedException {
        // Each poll takes the next started intent off the queue and drops those for other screens.
        // The one-slot array holds the match because a lambda cannot assign a local.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private boolean reached(String url, ApkTaskState state) {
        // True if any reported task for this url was in the given state.
        for (ApkTask task : seen) {
            if (task.url.equals(url) && task.state == state) {
                return true;
            }
        }
        return false;
    }

    private Intent action(String action, String url) {
        // type is url.hashCode(), the same id under which the download's notification is looked up
        // below.
        return new Intent(action).putExtra("url", url).putExtra("uniqueId", url).putExtra("type", url.hashCode());
    }

    @Test
    public void downloadPausesRestartsAndInstallsThroughTheNotificationActions() throws Exception {
        String url = base + "/slow.apk";
        ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(url).setUniqueId(url).setAppName("Game").build());
        // Progress arrives while the server holds back the second half. The pause is sent before
        // the gate opens, so the download must stop at PAUSE and never complete.
        await(() -> reached(url, ApkTaskState.PROGRESS));
        NotificationBroadcastReceiver receiver = new NotificationBroadcastReceiver();
        receiver.onReceive(app, action("notification_pause", url));
        gate.countDown();
        await(() -> reached(url, ApkTaskState.PAUSE));
        assertFalse(reached(url, ApkTaskState.COMPLETE));

        // Restart resumes with a Range request. The finished file must equal the body byte for
        // byte, and an installer intent must be started.
        receiver.onReceive(app, action("notification_restart", url));
        await(() -> reached(url, ApkTaskState.RESTART) && shadowOf(app).peekNextStartedActivity() != null);
        ApkTask task = ApkDownloadManager.getInstance().getTask(url);
        assertArrayEquals(body, Files.readAllBytes(new File(task.getFilePath()).toPath()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer opens the APK through a content URI from the FileProvider authority.
        assertEquals("com.rennelia.tap.slmlm.klevin.fileProvider", installer.getData().getAuthority());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the download is finished, the notification's first action is titled with the
        // install label.
        assertEquals("安装", shadowOf(nm).getNotification(url.hashCode()).actions[0].title.toString());

        // The install action starts the installer again with the same URI and removes the
        // notification.
        receiver.onReceive(app, action("notification_install", url));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(installer.getData(), shadowOf(app).getNextStartedActivity().getData());
        assertEquals(null, shadowOf(nm).getNotification(url.hashCode()));
    }

    @Test
    public void failedDownloadEndsInFailedState() throws Exception {
        String url = base + "/missing.apk";
        ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(url).setUniqueId(url).build());
        await(() -> reached(url, ApkTaskState.FAILED));
        // The failed task's errorCode carries the server's HTTP status.
        assertEquals(404, ApkDownloadManager.getInstance().getTask(url).errorCode);
    }

    @Test
    public void complianceAndNetworkTipScreensStartTheDownload() throws Exception {
        String url = base + "/a.apk";
        // With an app name and developer set, the download opens the compliance screen first, and
        // its single button starts the transfer.
        ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(url).setUniqueId(url)
                .setAppName("Game").setDeveloper("Dev").build());
        Intent intent = started(ComplianceActivity.class);
        Activity compliance = Robolectric.buildActivity(ComplianceActivity.class, intent).setup().get();
        assertEquals("Game", ((TextView) compliance.findViewById(R.id.tv_app_name)).getText().toString());
        compliance.findViewById(R.id.btn_single).performClick();
        assertTrue(compliance.isFinishing());
        await(() -> reached(url, ApkTaskState.COMPLETE));

        // On a mobile network, a new download opens the network tip screen, and its positive
        // button lets the download run.
        network(ConnectivityManager.TYPE_MOBILE);
        String other = base + "/b.apk";
        ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(other).setUniqueId(other).build());
        intent = started(NetworkTipActivity.class);
        Activity tip = Robolectric.buildActivity(NetworkTipActivity.class, intent).setup().get();
        tip.findViewById(R.id.btn_positive).performClick();
        assertTrue(tip.isFinishing());
        await(() -> reached(other, ApkTaskState.COMPLETE));
    }

    @Test
    public void installTipInstallsAndCancelDialogDeletesTheTask() throws Exception {
        String url = base + "/c.apk";
        ApkDownloadManager.getInstance().downloadApk(new ApkDownloadInfo.Builder(url).setUniqueId(url).build());
        // The download runs to the INSTALL state. Clearing the started intents drops the installer
        // launched on the way, so the next peek sees only the tip screen's intent.
        await(() -> reached(url, ApkTaskState.INSTALL));
        shadowOf(app).clearNextStartedActivities();
        // Both screens get their own copy of these extras through new Intent(extras).
        Intent extras = new Intent().putExtra("appName", "Game").putExtra("url", url).putExtra("uniqueId", url);

        Activity tip = Robolectric.buildActivity(InstallTipActivity.class, new Intent(extras)).setup().get();
        assertTrue(((TextView) tip.findViewById(R.id.tv_message)).getText().toString().contains("Game"));
        tip.findViewById(R.id.btn_positive).performClick();
        assertTrue(tip.isFinishing());
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        String path = ApkDownloadManager.getInstance().getTask(url).getFilePath();
        Activity cancel = Robolectric.buildActivity(CancelDownloadActivity.class, new Intent(extras)).setup().get();
        // The cancel screen's negative button deletes the task: DELETE is reported, the file is
        // removed, and the manager no longer knows the url.
        cancel.findViewById(R.id.btn_negative).performClick();
        assertTrue(cancel.isFinishing());
        assertTrue(reached(url, ApkTaskState.DELETE));
        assertFalse(new File(path).exists());
        assertEquals(null, ApkDownloadManager.getInstance().getTask(url));
    }
}
