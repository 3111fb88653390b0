/*
 * Robolectric tests of DownloadManager against a local HTTP server on a random loopback port.
 * Pauses and retries are driven through NotificationBroadcaseReceiver. The tests check files,
 * stored records, broadcasts, notifications and the installer intent. Each test gets a fresh
 * application, a cleared FileProvider cache and a new manager singleton. Waits are polling loops
 * capped at 10 s, plus drain, which runs one task through the shared TaskExecutor.
 */
package com.anythink.china.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.anythink.china.common.download.DownloadTask;
import com.anythink.core.common.base.TaskExecutor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * Body length in bytes; slow.apk sends SIZE / 2 = 50,000 bytes before pausing.
     */
    private static final int SIZE = 100000;

    /**
     * Counts requests to /flaky.apk; only the first, seen at count 0, gets the 500.
     */
    private final AtomicInteger flakyCalls = new AtomicInteger();
    /**
     * Released by the server once slow.apk's first half is flushed.
     */
    private final CountDownLatch halfSent = new CountDownLatch(1);
    /**
     * Holds the slow.apk handler after its first half until the test or tearDown opens it.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private Application app;
    private DownloadManager manager;

    @Before
    public void setUp() throws Exception {
        byte[] body = new byte[SIZE];
        for (int i = 0; i < SIZE; i++) {
            // The cast wraps, so the body repeats a 256-byte pattern.
            body[i] = (byte) i;
        }
        // Port 0 lets the system choose a free port, which is read back for base; backlog 0 uses
        // the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/flaky.apk") && flakyCalls.getAndIncrement() == 0) {
                // Length -1 sends no body, so the first flaky request fails with 500 and nothing
                // written.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                if (path.equals("/slow.apk")) {
                    out.write(body, 0, SIZE / 2);
                    out.flush();
                    halfSent.countDown();
                    // The wait is capped at 10 s so a test that never opens the gate can't hang
                    // the handler.
                    gate.await(10, TimeUnit.SECONDS);
                    out.write(body, SIZE / 2, SIZE / 2);
                } else {
                    out.write(body);
                }
            } catch (InterruptedException | java.io.IOException ignored) {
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
        // Clearing the singleton field makes getInstance build a manager bound to this test's app.
        DownloadManager.instance = null;
        manager = DownloadManager.getInstance(app);
    }

    @After
    public void tearDown() {
        // Opening the gate first lets a still-waiting slow handler finish before the server stops.
        gate.countDown();
        server.stop(0);
    }

    @Test
    public void downloadRunsFromStartThroughProgressToSuccessAndOpensTheInstaller() throws Exception {
        DownloadTask task = task("/ok.apk", "k-ok");
        manager.startDownload(task);
        // Polls until the task appears among finished ones; the null check lets polling start
        // before that map exists.
        await(() -> manager.finishedTasks != null && manager.finishedTasks.containsKey("k-ok"));
        // drain gives work queued on the shared executor a chance to run before the assertions.
        drain();

        // A complete file has all 100,000 bytes under files/anythink_download, named by the key.
        assertEquals(SIZE, new File(app.getFilesDir(), "anythink_download/k-ok.apk").length());
        assertTrue(record("k-ok").contains("\"status\":\"completed\""));
        assertTrue(manager.runningTasks.isEmpty() && manager.preparingTasks.isEmpty());
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        // The action list is the failure message, so a failure shows which broadcasts were sent.
        assertTrue(actions.toString(), actions.contains("at_offer_action_1") && actions.contains("at_offer_action_2"));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI from this app's anythink FileProvider authority.
        assertEquals("com.rennelia.tap.slmlm.anythink.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadIsRetriedWhenItsNotificationIsClicked() throws Exception {
        DownloadTask task = task("/flaky.apk", "k-flaky");
        manager.startDownload(task);
        await(() -> manager.failedTasks != null && manager.failedTasks.containsKey("k-flaky"));
        drain();
        // The failed task has left the preparing map, and its record shows 0 bytes downloaded.
        assertFalse(manager.preparingTasks.containsKey("k-flaky"));
        assertTrue(record("k-flaky").contains("\"current\":0"));

        // Clicking the notification of a failed task restarts it, and the server now answers 200.
        new NotificationBroadcaseReceiver().onReceive(app, receiverIntent("anythink_action_notification_click", "k-flaky"));
        await(() -> manager.finishedTasks != null && manager.finishedTasks.containsKey("k-flaky"));
        assertTrue(manager.failedTasks.isEmpty());
        // Exactly two requests: the failed one and a single retry.
        assertEquals(2, flakyCalls.get());
    }

    @Test
    public void clickPausesARunningDownloadAndDismissDropsIt() throws Exception {
        DownloadTask task = task("/slow.apk", "k-slow");
        manager.startDownload(task);
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));
        File temp = new File(app.getFilesDir(), "anythink_download/k-slow.apk.temp");
        // Waiting for the temp file to hold exactly 50,000 bytes makes sure the click lands
        // mid-download.
        await(() -> temp.length() == SIZE / 2);
        new NotificationBroadcaseReceiver().onReceive(app, receiverIntent("anythink_action_notification_click", "k-slow"));
        // Opening the gate after the click sends the rest, which the paused download must not
        // write.
        gate.countDown();
        await(() -> task.state == DownloadTask.STATE_PAUSE && !manager.runningTasks.containsKey("k-slow"));
        drain();
        // The temp file stays at the half, so the second half was never stored.
        assertEquals(SIZE / 2, temp.length());
        assertTrue(record("k-slow").contains("\"status\":\"progress\""));
        // A paused task waits in preparingTasks with its record still at progress.
        assertTrue(manager.preparingTasks.containsKey("k-slow"));

        // The cancel action removes the paused task, its temp file and its notification.
        new NotificationBroadcaseReceiver().onReceive(app, receiverIntent("anythink_action_notification_cannel", "k-slow"));
        assertFalse(manager.preparingTasks.containsKey("k-slow"));
        assertFalse(temp.exists());
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }

    private DownloadTask task(String path, String key) {
        DownloadTask task = new DownloadTask(base + path, "Game " + key, key);
        task.offerId = "offer-1";
        task.clickId = "click-1";
        task.requestId = "req-1";
        return task;
    }

    private Intent receiverIntent(String action, String key) {
        // Extras the receiver reads: the task key, status "1" and a notification id of
        // key.hashCode().
        return new Intent(action).putExtra("anythink_broadcast_receiver_extra_unique_id", key)
                .putExtra("anythink_broadcast_receiver_extra_request_status", "1")
                .putExtra("anythink_broadcast_receiver_extra_notification_id", key.hashCode());
    }

    private String record(String key) {
        // Records are JSON-like strings in the anythink_download_record preferences, keyed by task
        // key; a missing one fails the test.
        String record = app.getSharedPreferences("anythink_download_record", Context.MODE_PRIVATE).getString(key, null);
        assertNotNull(record);
        return record;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Submits a no-op to the shared executor and waits up to 10 s for it to run.
        TaskExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Checks every 20 ms and fails once 10 s pass without the condition holding.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }
}
