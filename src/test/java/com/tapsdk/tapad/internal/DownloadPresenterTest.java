/*
 * Exercises the APK download flow: DownloadPresenter actions drive ApkDownloader against a JDK
 * HttpServer on loopback that serves a generated 20000-byte APK, and tests poll the presenter's
 * state while idling the main looper. Shared volatile fields steer the server: a non-200 status
 * makes it fail with that code, and stall holds the transfer after its first 4096 bytes, which
 * firstBytesSent signals. Ads are built by AdRequester.toAdInfo from a TapAdResp answer, so URL
 * selection and checksums go through the SDK's own parsing. setUp clears static folder caches and
 * the pending-install store, so each test starts from a blank state.
 */
package com.tapsdk.tapad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.internal.ui.views.banner.BottomBannerView;
import com.tapsdk.tapad.internal.receiver.TapAdnPackageInstallReceiver;
import com.tapsdk.tapad.manager.UninstalledAdStorage;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TapAdResp;
import com.tapsdk.tapad.repository.AdRequester;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app-download job: DownloadPresenter -> ApkDownloader -> download engine, against an APK
 * served on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPresenterTest {
    /**
     * setUp fills each byte with i*31 truncated to a byte; the MD5 and length of this array become
     * the ad's expected checksum and size.
     */
    private final byte[] apk = new byte[20000];
    /**
     * Written by the test thread and read on the server thread, hence volatile; any value other
     * than 200 makes the server answer with that code and no body.
     */
    private volatile int status = 200;
    /**
     * When set, the handler blocks after the first chunk until this is counted down or 10 s pass;
     * tearDown releases it so the server thread can end.
     */
    private volatile CountDownLatch stall;
    /**
     * Counted down once the first 4096 bytes are flushed, which lets the cancel test act in the
     * middle of a transfer.
     */
    private final CountDownLatch firstBytesSent = new CountDownLatch(1);
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (status != 200) {
                // A length of -1 sends headers with no response body.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, apk.length);
            // If the client drops the connection, as on cancel, the write errors are swallowed by
            // the catch below.
            try (OutputStream out = exchange.getResponseBody()) {
                // The first chunk is flushed on its own, so the client receives data before any
                // stall.
                out.write(apk, 0, 4096);
                out.flush();
                firstBytesSent.countDown();
                if (stall != null) {
                    stall.await(10, TimeUnit.SECONDS);
                }
                out.write(apk, 4096, apk.length - 4096);
            } catch (Exception ignored) {
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        ContextHolder.appContext = app;
        // Makes StatFs queries on the data directory report free blocks for the downloader.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // ApkDownloader and FileProvider keep folders in statics; each test has its own app folders.
        Field cacheDir = ApkDownloader.class.getDeclaredField("cacheDir");
        cacheDir.setAccessible(true);
        // Null forces ApkDownloader to resolve its folder again, this time from this test's
        // application.
        cacheDir.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A pending-install record left by an earlier test would break the UninstalledAdStorage
        // assertions.
        UninstalledAdStorage.clear();
    }

    @After
    public void tearDown() {
        // Lets a stalled server thread finish writing before the server stops.
        if (stall != null) {
            stall.countDown();
        }
        server.stop(0);
        // Undoes the error-handler and IO-scheduler overrides that the icon test installs.
        RxJavaPlugins.reset();
    }

    /** The ad as AdRequester reads it from the ad server's answer: an expired APK URL, then one valid for an hour. */
    private AdInfo ad(String packageName) throws Exception {
        // Lower-case hex MD5 padded to 32 digits, matching the bytes the server sends.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        TapAdResp.Ad answer = TapAdResp.Ad.newBuilder()
                .setCreative(TapAdResp.Creative.newBuilder().setTitle("Game"))
                .setAction(TapAdResp.Action.newBuilder().setInteractionTypeValue(1))
                .setAppInfo(TapAdResp.AppInfo.newBuilder().setPackageName(packageName).setAppName("Game")
                        .setApkSize(apk.length).setMd5(md5)
                        .addItem(TapAdResp.Tracking.newBuilder().setValue("http://127.0.0.1:1/old.apk").setCount(946656001).build())
                        .addItem(TapAdResp.Tracking.newBuilder().setValue("http://127.0.0.1:" + server.getAddress().getPort()
                                + "/" + packageName + ".apk").setCount(3600).build()).build())
                .build();
        AdInfo ad = new AdRequester(app).toAdInfo(answer, 1);
        ad.renderStyles.styleType = 2;
        return ad;
    }

    /**
     * Each callback appends one fixed word, so tests can check the first and last events.
     */
    private DownloadPresenter presenter() {
        return new DownloadPresenter(app, new DownloadPresenter.DownloadListener() {
            public void onDownloadStart() { events.add("start"); }
            public void onDownloadProgress(int progress) { events.add("progress"); }
            public void onDownloadPaused() { events.add("paused"); }
            public void onDownloadCanceled() { events.add("canceled"); }
            public void onDownloadComplete() { events.add("complete"); }
            public void onDownloadError() { events.add("error"); }
        });
    }

    /**
     * Polls until the presenter leaves STARTED or 15 s pass, then idles once more so that
     * callbacks posted at the end run before the assertions.
     */
    private void awaitEnd(DownloadPresenter presenter) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (presenter.getState() == DownloadPresenter.DownloadState.STARTED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsShowsNotificationInstallsAndInstallClearsPendingRecord() throws Exception {
        AdInfo ad = ad("com.example.game");
        DownloadPresenter presenter = presenter();
        presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
        awaitEnd(presenter);

        assertEquals(DownloadPresenter.DownloadState.COMPLETE, presenter.getState());
        assertEquals(100, presenter.getProgress());
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress"));
        assertEquals("complete", events.get(events.size() - 1));
        File file = ApkDownloader.getApkFile(app, ad);
        // The stored file must match the served bytes exactly.
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Tapping the finished notification opens the installer and removes the notification.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        new ApkNotificationReceiver().onReceive(app, tap);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        boolean reported = false;
        // Searches every sent broadcast for one aimed at ApkNotificationReceiver with
        // download_result 1.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            reported |= intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ApkNotificationReceiver.class.getName())
                    && intent.getIntExtra("download_result", 0) == 1;
        }
        assertTrue(reported);
        // The finished download stays recorded as uninstalled until a package-added event arrives.
        assertEquals("com.example.game", UninstalledAdStorage.load().adInfo.appInfo.packageName);

        // InstallAction launches the package installer with a content URI from the SDK's
        // FileProvider, and that URI must open as a readable stream.
        presenter.dispatch(new DownloadPresenter.InstallAction(ad));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.rennelia.tap.slmlm.TapADFileProvider", install.getData().getAuthority());
        assertNotNull(app.getContentResolver().openInputStream(install.getData()));

        // Registering the package with the shadow package manager and delivering PACKAGE_ADDED
        // must clear the record, with loadRaw either null or empty.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        new TapAdnPackageInstallReceiver().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertNull(UninstalledAdStorage.load());
        assertTrue(UninstalledAdStorage.loadRaw() == null || UninstalledAdStorage.loadRaw().isEmpty());
    }

    @Test
    public void iconThatIsNoImageLeavesTheDownloadWithoutAnRxError() throws Exception {
        // Invalid image data now fails to decode, and the icon URL serves the APK bytes like every
        // other path, so the icon load fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        List<Throwable> errors = new ArrayList<>();
        // Rx errors that reach no handler are collected here, and the test requires that there are
        // none.
        RxJavaPlugins.setErrorHandler(errors::add);
        // IO work runs on the calling thread, so icon loading finishes inside the test's polling.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AdInfo ad = ad("com.example.icon");
        ad.materialInfo.iconUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
        DownloadPresenter presenter = presenter();
        presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
        awaitEnd(presenter);
        assertEquals(DownloadPresenter.DownloadState.COMPLETE, presenter.getState());
        assertEquals("[]", errors.toString());
    }

    @Test
    public void apkWhoseSizeOrMd5DiffersFromTheAdIsRejected() throws Exception {
        AdInfo badMd5 = ad("com.example.md5");
        // A wrong MD5 in one ad and a size 1000 bytes too large in the other; either must end in
        // ERROR with the file deleted.
        badMd5.appInfo.apkMd5 = "00000000000000000000000000000000";
        AdInfo badSize = ad("com.example.size");
        badSize.appInfo.apkSize = apk.length + 1000;
        for (AdInfo ad : new AdInfo[]{badMd5, badSize}) {
            DownloadPresenter presenter = presenter();
            presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
            awaitEnd(presenter);
            assertEquals(DownloadPresenter.DownloadState.ERROR, presenter.getState());
            assertEquals("error", events.get(events.size() - 1));
            assertFalse(ApkDownloader.getApkFile(app, ad).exists());
        }
    }

    @Test
    public void serverErrorShowsErrorAndRetryDownloads() throws Exception {
        AdInfo ad = ad("com.example.retry");
        DownloadPresenter presenter = presenter();
        // A 500 with no body makes the first attempt fail; the same presenter then retries with a
        // new action once the status is back at 200.
        status = 500;
        presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
        awaitEnd(presenter);
        assertEquals(DownloadPresenter.DownloadState.ERROR, presenter.getState());
        assertEquals("error", events.get(events.size() - 1));

        status = 200;
        presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
        awaitEnd(presenter);
        assertEquals(DownloadPresenter.DownloadState.COMPLETE, presenter.getState());
    }

    @Test
    public void cancelStopsTheRunningDownload() throws Exception {
        AdInfo ad = ad("com.example.cancel");
        stall = new CountDownLatch(1);
        DownloadPresenter presenter = presenter();
        presenter.dispatch(new DownloadPresenter.InitialDownloadAction(ad));
        long deadline = System.currentTimeMillis() + 10000;
        // Waits until the server has flushed its first chunk, so the cancel reaches a running
        // transfer.
        while (firstBytesSent.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        presenter.dispatch(new DownloadPresenter.CancelDownloadAction());
        awaitEnd(presenter);
        // Cancel returns the presenter to DEFAULT, fires canceled last and deletes the partial
        // file.
        assertEquals(DownloadPresenter.DownloadState.DEFAULT, presenter.getState());
        assertEquals("canceled", events.get(events.size() - 1));
        assertFalse(ApkDownloader.getApkFile(app, ad).exists());
    }

    @Test
    public void bannerButtonShowsProgressAndInstallsOrOpensAnInstalledApp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInfo ad = ad("com.example.banner");
        BottomBannerView banner = new BottomBannerView(activity);
        // Clicking the interaction text starts a download and makes the progress frame visible.
        banner.render(activity, ad, null, false);
        View button = banner.findViewById(R.id.bottomSquareBannerInteractionTextView);
        button.performClick();
        assertEquals(View.VISIBLE, banner.findViewById(R.id.bottomSquareBannerDownloadFrameLayout).getVisibility());
        // Polls the presenter the banner created; once the download ends, the frame hides and the
        // installer is started from the application.
        awaitEnd(banner.getDownloadPresenter());
        assertEquals(View.GONE, banner.findViewById(R.id.bottomSquareBannerDownloadFrameLayout).getVisibility());
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Once installed, the same button opens the app instead of downloading.
        AdInfo installedAd = ad("com.example.installed");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A launcher entry, so the banner's launch intent for the installed package resolves to an
        // activity.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.installed";
        launcher.activityInfo.name = "com.example.installed.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.installed"), launcher);
        BottomBannerView installedBanner = new BottomBannerView(activity);
        installedBanner.render(activity, installedAd, null, false);
        installedBanner.findViewById(R.id.bottomSquareBannerInteractionTextView).performClick();
        assertEquals("com.example.installed", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // No download starts for an app that is already installed.
        assertEquals(DownloadPresenter.DownloadState.DEFAULT, installedBanner.getDownloadPresenter().getState());
    }
}
