package com.tencent.klevin.ads;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.tencent.klevin.KlevinCore;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A loopback tracking server and ads built from Sspservice.Ad messages whose tracking URLs point at it. */
public class AdFixture {
    /** A 2x2 PNG. */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==");
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    public final String base;

    public AdFixture(Application app) throws Exception {
        KlevinCore.getInstance().init(app);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            if (exchange.getRequestURI().getPath().contains("missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? PNG : new byte[0];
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

    /** An ad of the template with the creative JSON; its creative file is written into the ad cache. */
    public AdInfo ad(long template, String creative, byte[] file) throws Exception {
        Sspservice.Ad ad = new Sspservice.Ad();
        ad.adm = new Sspservice.Adm();
        ad.adm.template = template;
        ad.adm.creativeContent = creative.replace("BASE", base);
        ad.adm.appName = "Game";
        ad.adm.landingPage = base + "/landing";
        ad.tracking = new Sspservice.Tracking();
        ad.tracking.impTrackUrls = new String[]{base + "/imp?e={IMP_EVENT_TYPE}"};
        ad.tracking.clickTrackUrls = new String[]{base + "/click?e={CLICK_EVENT_TYPE}"};
        ad.tracking.closeTrackUrls = new String[]{base + "/close?s={SKIP_EVENT_TYPE}"};
        ad.tracking.playTrackUrls = new String[]{base + "/play?e={PLAY_EVENT_TYPE}"};
        ad.tracking.impEndTrackUrls = new String[]{base + "/impend"};
        ad.price = 100;
        AdInfo info = new AdInfo("req-1", 7, ad);
        info.parse();
        if (file != null) {
            try (FileOutputStream out = new FileOutputStream(new File(info.getCreativeLocalFile()))) {
                out.write(file);
            }
        }
        return info;
    }

    public boolean hit(String prefix) {
        for (String hit : hits) {
            if (hit.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
