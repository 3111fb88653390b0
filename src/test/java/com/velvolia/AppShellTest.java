package com.velvolia;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class AppShellTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MainActivity activity;
    private WebView web;
    private JSB jsb;
    private HttpServer server;

    @Before
    public void setUp() {
        // SCRIPTS is static and shared by every test in the JVM, so it is cleared before the
        // activity is built; otherwise scripts left by one test could satisfy another test's wait.
        RecordingWebView.SCRIPTS.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This takes the WebView to be the first direct child of the content frame; if
        // MainActivity wrapped it in another view, this cast would fail.
        web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This is the object the page reaches under BRIDGE_NAME, so calling it here stands in for
        // calls from the page's JavaScript.
        jsb = (JSB) shadowOf(web).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @After
    public void tearDown() {
        // Only tests that called serve have a server; stop(0) ends it without waiting for open
        // exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper until the page has been sent the script, or fails after 10 s. */
    static void waitForScript(String script) throws InterruptedException {
        waitUntil(() -> RecordingWebView.SCRIPTS.contains(script), "page never got " + script);
    }

    /** Runs the main looper until done holds, or fails after 10 s. */
    static void waitUntil(BooleanSupplier done, String failure) throws InterruptedException {
        // The deadline is in real time, not looper time, because downloads and unzips run on other
        // threads that follow the wall clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure + "; the page got " + RecordingWebView.SCRIPTS);
            }
            // idle runs what other threads have posted to the main thread, such as script
            // evaluations; the short sleep then gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String serve(int status, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which the returned URL reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Every path gets the same body, so the file name in the URL only makes it look like a
        // download.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.zip";
    }

    /** A zip whose entry states its size up front, as UnzipTask's progress needs. */
    private static byte[] zip(String name, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(data);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry(name);
            // STORED entries must have their size and CRC set before putNextEntry; this puts the
            // size into the local header, where a reader of the stream can see it.
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(data);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void startShowsThePageFromAssetsAndLoadGameWebPrefersTheHotUpdatedOne() throws Exception {
        // Before any update, the page comes from the app's assets.
        assertEquals(MainActivity.ASSET_PAGE, shadowOf(web).getLastLoadedUrl());
        File index = new File(HotUpdateUtils.getGameDir(activity), "index.html");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));

        jsb.jsLoadGameWeb();
        // Lets any loading the call posted to the main looper run before the URL is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Uri.fromFile(index).toString(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fileHelpersWorkUnderDirRoot() throws Exception {
        // The test's paths resolve under DirRoot: the file written at save/data.json below shows
        // up in the listing of "/save".
        jsb.DirRoot = tmp.getRoot().getPath();
        assertEquals("hi -js调用java", jsb.test("hi"));
        assertFalse(jsb.fileExists("/save/slot"));
        assertTrue(jsb.createDirByUrl("/save/slot"));
        // A second create of an existing folder returns false.
        assertFalse(jsb.createDirByUrl("/save/slot"));
        assertTrue(jsb.fileExists("/save/slot"));
        Files.write(new File(tmp.getRoot(), "save/data.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));

        JSONArray list = new JSONArray(jsb.getFileListByUrl("/save"));
        // The two entries are the slot folder and data.json; their order isn't fixed, so both
        // types are joined and searched.
        assertEquals(2, list.length());
        String types = list.getJSONObject(0).getString("type") + list.getJSONObject(1).getString("type");
        assertTrue(types.contains("dir") && types.contains("file"));
        assertEquals("error", jsb.getFileListByUrl("/missing"));
    }

    @Test
    public void createDirByUrlFailsWhenTheFolderCannotBeMade() throws Exception {
        // DirRoot names a plain file, so no folder can be made beneath it.
        jsb.DirRoot = tmp.newFile("plain").getPath();
        assertFalse(jsb.createDirByUrl("/save"));
    }

    @Test
    public void urlsClipboardShareAndExit() {
        jsb.jsOpenUrl("https://example.com/news");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/news", view.getDataString());
        jsb.openUrl("https://example.com/help");
        assertEquals("https://example.com/help", shadowOf(activity).getNextStartedActivity().getDataString());

        jsb.jsSetClipboardData("invite-code");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        jsb.jsShare("title", "come play", "https://example.com/a.png", "https://example.com/game");
        // jsShare starts a chooser; the send intent sits inside it under EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/game"));

        jsb.shareToTapForum("my post");
        // With no matching package installed, the call falls back to a web link.
        assertEquals("https://d.taptap.cn/latest", shadowOf(activity).getNextStartedActivity().getDataString());
        PackageInfo tap = new PackageInfo();
        tap.packageName = "com.taptap";
        shadowOf(activity.getPackageManager()).installPackage(tap);
        jsb.shareToTapForum("my post");
        // Once the package is present, the app's own scheme is used and the post text is copied to
        // the clipboard.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("taptap://"));
        assertEquals("my post", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        jsb.shareToWeChatMoment("my post");
        assertEquals("market://details?id=com.tencent.mm", shadowOf(activity).getNextStartedActivity().getDataString());

        jsb.jsExitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotUpdateDownloadsAndUnpacksThePage() throws Exception {
        jsb.jsHotUpdate(serve(200, zip("index.html", "<html>v2</html>")));

        waitForScript("javascript:JSB.jsHotUpdateSuccess(1)");
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:JSB.jsDownloadProgress(100)"));
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:JSB.jsUnzipProgress(100)"));
        File index = new File(HotUpdateUtils.getGameDir(activity), "index.html");
        assertEquals("<html>v2</html>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void hotUpdateUnpacksADeflatedZipWithNestedFiles() throws Exception {
        // Unlike zip(), these entries are deflated with no size stated up front, and the path has
        // a folder in it, so the unzip must make subfolders.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("js/main.js"));
            zip.write("main();".getBytes(StandardCharsets.UTF_8));
        }
        jsb.jsHotUpdate(serve(200, bytes.toByteArray()));

        waitForScript("javascript:JSB.jsHotUpdateSuccess(1)");
        assertTrue(RecordingWebView.SCRIPTS.contains("javascript:JSB.jsUnzipProgress(100)"));
        assertTrue(new File(HotUpdateUtils.getGameDir(activity), "js/main.js").exists());
    }

    @Test
    public void hotUpdateFailuresReachThePage() throws Exception {
        jsb.jsHotUpdate(serve(404, new byte[0]));
        // An HTTP error is reported to the page as download progress -1.
        waitForScript("javascript:JSB.jsDownloadProgress(-1)");
        // This server is stopped before serve replaces the field, because tearDown stops only the
        // last one.
        server.stop(0);

        // An entry whose name climbs out of the game folder must fail the unzip with progress -1,
        // write nothing outside, and never report success.
        jsb.jsHotUpdate(serve(200, zip("../outside.html", "x")));
        waitForScript("javascript:JSB.jsUnzipProgress(-1)");
        assertFalse(new File(activity.getFilesDir(), "outside.html").exists());
        assertFalse(RecordingWebView.SCRIPTS.contains("javascript:JSB.jsHotUpdateSuccess(1)"));
    }

    @Test
    public void unzipLocalUnpacksThePageShippedInAssets() throws Exception {
        jsb.jsUnzipLocal();

        waitForScript("javascript:JSB.jsHotUpdateSuccess(1)");
        assertTrue(new File(HotUpdateUtils.getGameDir(activity), "index.html").exists());
    }

    @Test
    public void analyticsCallsReachUmengAndTalkingData() {
        MobclickAgent.EVENTS.clear();
        jsb.takeData("open");
        jsb.takeDataInt("level", 3);
        jsb.takeDataStr("shop", "sword");
        // takeData without a value is logged with label 0; the Int and Str variants pass their
        // value through as the label.
        assertEquals(0, MobclickAgent.EVENTS.get(0).getValue().get("label"));
        assertEquals(3, MobclickAgent.EVENTS.get(1).getValue().get("label"));
        assertEquals("sword", MobclickAgent.EVENTS.get(2).getValue().get("label"));

        jsb.tdStartA();
        jsb.tdLogin("p1");
        jsb.tdPageBegin("home");
        jsb.tdPageEnd("home");
        jsb.tdEvent("buy", "item", "sword");
        // Checks count back from the end because CALLS may already hold records from the
        // activity's start; the onPageBegin call at n - 3 isn't checked.
        int n = TalkingDataSDK.CALLS.size();
        assertEquals("startA slmlm-td", TalkingDataSDK.CALLS.get(n - 5));
        assertEquals("onLogin p1", TalkingDataSDK.CALLS.get(n - 4));
        assertEquals("onPageEnd home", TalkingDataSDK.CALLS.get(n - 2));
        assertEquals("onEvent buy {item=sword}", TalkingDataSDK.CALLS.get(n - 1));
    }

    @Test
    public void paymentsAnswerUnpaid() throws Exception {
        jsb.jsPayAliPay("order-1");
        // Each payment is answered as failed, and the page gets back the order or prepay id it
        // passed.
        waitForScript("javascript:JSB.jsFailPayAliPay('order-1')");
        jsb.jsPayWeChat("prepay-1", "1700000000", "nonce", "sign");
        waitForScript("javascript:JSB.jsFailPayWeChat('prepay-1')");
    }

    @Test
    public void showRewardedAdWithNothingLoadedTellsThePage() throws Exception {
        jsb.showRewardedAd();
        // With no ad loaded, the page gets result code 2.
        waitForScript("javascript:JSB.showRewardedAdResult(2)");
    }
}
