/*
 * Starts a loopback HttpServer on a free port. The server records every request URI in hits,
 * answers 404 for any path containing "missing", and otherwise serves a registered file, the PNG
 * for other .png paths, or an empty body. ad builds a Sspservice.Ad whose creative, landing page
 * and tracking URLs all point at this server and parses it into an AdInfo. When file bytes are
 * given, it registers them under the creative's path and waits for cacheAd. The constructor also
 * initialises KlevinCore and resets ClickThrottle's last tap, so each test makes a fresh fixture
 * and must call stop.
 */
package com.tencent.klevin.ads;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.utils.ClickThrottle;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** A loopback creative and tracking server and ads built from Sspservice.Ad messages whose URLs point at it. */
public class AdFixture {
    /** A 2x2 PNG. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");
    /**
     * A concurrent list because the handler adds to it on server threads while tests read it on
     * the test thread.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The app download URL of the ads built next (none when empty). */
    public String downloadUrl = "";
    private final HttpServer server;
    public final String base;

    public AdFixture(Application app) throws Exception {
        KlevinCore.getInstance().init(app);
        // Every test's clock starts from the same time: the tap throttle forgets the last test's tap.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // The static last-tap time is set back to -1000 so that a tap from an earlier test is not
        // still held by the throttle.
        lastClick.set(null, -1000L);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            if (exchange.getRequestURI().getPath().contains("missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // A registered file comes first, then the PNG for any other .png path, else an empty
            // body.
            byte[] body = files.containsKey(path) ? files.get(path) : path.endsWith(".png") ? PNG : new byte[0];
            // HttpServer takes -1 to mean no response body; 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An ad of the template with the creative JSON; the server serves its creative file, which AdInfo.cacheAd caches. */
    public AdInfo ad(long template, String creative, byte[] file) throws Exception {
        Sspservice.Ad ad = new Sspservice.Ad();
        ad.adm = new Sspservice.Adm();
        ad.adm.template = template;
        // Every "BASE" in the creative JSON becomes this server's address.
        ad.adm.creativeContent = creative.replace("BASE", base);
        ad.adm.appName = "Game";
        ad.adm.landingPage = base + "/landing";
        ad.adm.downloadUrl = downloadUrl;
        ad.tracking = new Sspservice.Tracking();
        // The placeholders in braces stay in the URL for the SDK to fill; tests then look for
        // paths such as "/imp?e=ad_imp".
        ad.tracking.impTrackUrls = new String[]{base + "/imp?e={IMP_EVENT_TYPE}"};
        ad.tracking.clickTrackUrls = new String[]{base + "/click?e={CLICK_EVENT_TYPE}"};
        ad.tracking.closeTrackUrls = new String[]{base + "/close?s={SKIP_EVENT_TYPE}"};
        ad.tracking.playTrackUrls = new String[]{base + "/play?e={PLAY_EVENT_TYPE}"};
        ad.tracking.impEndTrackUrls = new String[]{base + "/impend"};
        ad.tracking.downloadTrackUrls = new String[]{base + "/download?e={DOWNLOAD_EVENT_TYPE}"};
        ad.price = 100;
        AdInfo info = new AdInfo("req-1", 7, ad);
        info.parse();
        if (file != null) {
            // Only the path is used as the key, matching the handler's lookup.
            files.put(new URL(info.getCreativeUrl()).getPath(), file);
            // Waits up to 10 s; a failed cache throws IllegalStateException, and a timeout throws
            // TimeoutException.
            if (!cache(info).get(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("creative not cached: " + info.getCreativeUrl());
            }
        }
        return info;
    }

    /** Caches the ad's creative through AdInfo.cacheAd: true once cached, false when it failed. */
    public static CompletableFuture<Boolean> cache(AdInfo ad) {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        // Whichever callback runs first completes the future; a later completion has no effect.
        ad.cacheAd(new AdInfo.SimpleCacheMaterialCallback() {
            public void onCached(AdInfo info) {
                result.complete(true);
            }

            public void onFailed() {
                result.complete(false);
            }
        });
        return result;
    }

    /**
     * Prefix match on path plus query, for example "/close?s=1".
     */
    public boolean hit(String prefix) {
        for (String hit : hits) {
            if (hit.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
