// Stand-in for the TapAD ad server: a small HTTP server on loopback that answers the SDK's
// config, ad, reward and user-action requests and serves the ad files and tracking URLs.
// Ads are built per request from the TapAdReq it receives and the spaces in ad_spaces.json
// beside this file; an unknown space gets an empty ad list. Every tracking hit is logged.
// The SDK reaches it through HttpLogConfig.setBaseUrl(server.baseUrl()) before TapAdSdk.init.
// The protocol builders' setters carry the message's own wire names (setName is an image's URL,
// setTitle/setLevel a video's URL/duration, setLevel/setSummary/setDeeplink the list's
// code/message/request id, an APK URL item's setValue/setCount its URL/expiry).
// Run alone: java ... com.tapsdk.tapad.server.LoopbackAdServer [port] [data file]
package com.tapsdk.tapad.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.model.entities.TapAdReq;
import com.tapsdk.tapad.model.entities.TapAdResp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the TapAD ad service only as far as the SDK's requests need. Config is fixed and
 * ads come from the JSON file rather than from the service's own choice. Media and the APK are
 * generated once in the constructor and held in memory. Tracking calls are only recorded.
 */
public class LoopbackAdServer {

    public static final String DEFAULT_DATA = "stubs/com/tapsdk/tapad/server/ad_spaces.json";

    private final JsonObject data;
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger adCounter = new AtomicInteger();
    private final Set<String> issuedTrackIds = Collections.synchronizedSet(new HashSet<String>());
    private HttpServer server;

    public LoopbackAdServer(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        files.put("cover.png", png(0x3366CC));
        files.put("icon.png", png(0x33AA55));
        files.put("bg.png", png(0x222222));
        files.put("video.mp4", videoFile());
        files.put("app.apk", apkFile());
    }

    /**
     * Starts on 127.0.0.1 at the port (0 picks a free one).
     */
    public LoopbackAdServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk-config/global_config", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The body is read and dropped. Every caller gets the same fixed config: a 3000 ms
                // splash timeout, two feature flags and the same generated background image for
                // both orientations.
                readAll(ex.getRequestBody());
                JsonObject config = new JsonObject();
                config.addProperty("splashTimeoutDurationInMillis", 3000);
                JsonObject flags = new JsonObject();
                JsonArray list = new JsonArray();
                list.add(flag("splash_timeout_millisecond", "3"));
                list.add(flag("tapfeedad_passive_native_support_switch", "1"));
                flags.add("flags", list);
                config.add("featureFlags", flags);
                JsonObject images = new JsonObject();
                images.add("horizontalDefaultImageInfo", image("bg.png", 1280, 720));
                images.add("verticalDefaultImageInfo", image("bg.png", 720, 1280));
                config.add("defaultImages", images);
                json(ex, config);
            }
        });
        server.createContext("/sdk-ad/ad", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                TapAdReq.AdRequest request = TapAdReq.AdRequest.parseFrom(readAll(ex.getRequestBody()));
                send(ex, 200, "application/x-protobuf", answer(request).toByteArray());
            }
        });
        server.createContext("/sdk-ad/reward", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = new Gson().fromJson(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
                String trackId = body.has("track_id") ? body.get("track_id").getAsString() : "";
                hits.add("/sdk-ad/reward?track=" + trackId);
                JsonObject result = new JsonObject();
                // only an ad this server handed out earns its reward
                result.addProperty("verified", issuedTrackIds.contains(trackId));
                json(ex, result);
            }
        });
        server.createContext("/sdk-ad/user_action", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                JsonObject body = new Gson().fromJson(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
                JsonObject result = new JsonObject();
                // The actions are only counted. They are not stored and not checked.
                result.addProperty("accepted", body.getAsJsonArray("actions").size());
                json(ex, result);
            }
        });
        server.createContext("/track/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                hits.add(ex.getRequestURI().toString());
                System.out.println("ad server hit: " + ex.getRequestURI() + bidPrice(ex.getRequestURI().getQuery()));
                // Every tracking URL gets an empty 204 and is only recorded.
                send(ex, 204, "text/plain", new byte[0]);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/files/".length());
                byte[] body = files.get(name);
                if (body == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                            : "application/vnd.android.package-archive", body);
                }
            }
        });
        server.createContext("/page/permissions", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The permission list comes straight from the data file's app object, not from the
                // app.
                json(ex, data.getAsJsonObject("app").getAsJsonObject("permissions"));
            }
        });
        server.createContext("/page/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // Any other page path gets a placeholder naming that path. This includes the
                // privacy, function and landing URLs put into ads.
                String html = "<html><body><h1>" + ex.getRequestURI().getPath() + "</h1></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The tracking and reward requests received so far, as path and query.
     */
    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /**
     * Only the slot id and request id are read from the request. Other fields are ignored, so one
     * space always yields the same ads apart from track id and expiry. The code is always 0, and
     * an unknown slot gets an empty list rather than an error.
     */
    TapAdResp.AdList answer(TapAdReq.AdRequest request) {
        TapAdResp.AdList.Builder list = TapAdResp.AdList.newBuilder().setLevel(0).setDeeplink(request.getRequestId());
        JsonObject space = findSpace(request.getAdSlotId());
        if (space != null) {
            int count = space.has("count") ? space.get("count").getAsInt() : 1;
            for (int i = 0; i < count; i++) {
                list.addEvents(buildAd(space, request));
            }
        }
        return list.build();
    }

    private JsonObject findSpace(String slotId) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("spaces")) {
            if (e.getAsJsonObject().get("spaceId").getAsString().equals(slotId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private TapAdResp.Ad buildAd(JsonObject space, TapAdReq.AdRequest request) {
        String base = baseUrl();
        String spaceId = space.get("spaceId").getAsString();
        // One counter serves every space, so ids stay unique across spaces. For example, the third
        // ad served overall, for space s1, is trk-s1-3.
        String trackId = "trk-" + spaceId + "-" + adCounter.incrementAndGet();
        issuedTrackIds.add(trackId);
        JsonObject app = data.getAsJsonObject("app");
        boolean video = "video".equals(space.get("material").getAsString());
        int interaction = space.get("interaction").getAsInt();

        TapAdResp.Image cover = imageMessage("cover.png", 640, 360);
        TapAdResp.Creative.Builder creative = TapAdResp.Creative.newBuilder()
                .setTitle(space.get("title").getAsString())
                .setDescription(space.get("description").getAsString())
                .setMaterialTypeValue(video ? 2 : 1)
                .addImage(cover);
        if (video) {
            creative.addVideo(TapAdResp.Video.newBuilder()
                    .setTitle(base + "/files/video.mp4")
                    .setLevel(space.get("duration").getAsInt())
                    .setVideoSize(files.get("video.mp4").length)
                    .setContent(cover));
        }
        TapAdResp.Action.Builder action = TapAdResp.Action.newBuilder()
                .setInteractionTypeValue(interaction)
                .setLandingUrl(base + "/page/landing/" + spaceId)
                .setTriggerStyleValue(space.has("trigger") ? space.get("trigger").getAsInt() : 0);
        if (interaction == 1) {
            action.setPackageName(app.get("packageName").getAsString());
        }
        byte[] apk = files.get("app.apk");
        // A fixed 30-minute lifetime from build time serves as both the ad's timestamp and the APK
        // URL's expiry.
        long expires = System.currentTimeMillis() + 30 * 60 * 1000L;
        TapAdResp.AppInfo.Builder appInfo = TapAdResp.AppInfo.newBuilder()
                .setPackageName(app.get("packageName").getAsString())
                .setAppName(app.get("appName").getAsString())
                .setAppVersion(app.get("appVersion").getAsString())
                .setDeveloper(app.get("developer").getAsString())
                .setDescription(app.get("description").getAsString())
                .setRating(app.get("rating").getAsFloat())
                .setPrivacyUrl(base + "/page/privacy")
                .setFunctionUrl(base + "/page/function")
                .setIconUrl(base + "/files/icon.png")
                .setIcon(imageMessage("icon.png", 128, 128))
                .setApkSize(apk.length)
                .setMd5(md5(apk))
                // an APK URL with its expiry (field 2, Unix seconds): the ad's own expiry
                .addItem(TapAdResp.Tracking.newBuilder().setValue(base + "/files/app.apk").setCount(expires / 1000).build());

        String track = "?track=" + trackId + "&space=" + spaceId;
        JsonObject extras = new JsonObject();
        extras.add("winNoticeUrls", strings(base + "/track/bid" + track
                + "&win=__IS_WIN__&loss=__IS_LOSS__&price=__PRICE__&win_price=__WIN_PRICE__&reason=__LOSS_REASON__&adn=__ADN_ID__&media=__MEDIA_ID__"
                + "&highest_loss_price=__HIGHEST_LOSS_PRICE__"));
        extras.add("viewMonitorUrls", strings(base + "/track/view" + track));
        extras.add("videoViewMonitorUrls", strings(base + "/track/video" + track + "&duration=__DURATION__&finished=__IS_FINISHED__"));
        extras.addProperty("btnName", space.get("btnName").getAsString());
        if (space.has("incentiveTime")) {
            extras.addProperty("incentiveTime", space.get("incentiveTime").getAsInt());
        }
        if (space.has("keepTime")) {
            extras.addProperty("interstitialAdKeepTime", space.get("keepTime").getAsInt());
        }
        JsonObject render = new JsonObject();
        render.addProperty("orientation", space.get("orientation").getAsInt());
        render.addProperty("interstitialStyle", 0);
        render.addProperty("skipStyle", 0);
        render.addProperty("styleType", 2);
        extras.add("renderStyles", render);
        JsonObject logo = new JsonObject();
        logo.addProperty("logoStatus", 1);
        logo.addProperty("logoTitle", "AD");
        extras.add("logoInfo", logo);
        JsonObject appExtras = new JsonObject();
        appExtras.addProperty("appPermissionsLink", base + "/page/permissions");
        extras.add("appInfo", appExtras);
        JsonArray tags = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.addProperty("text", space.get("kind").getAsString());
        tags.add(tag);
        extras.add("highlightTags", tags);
        JsonObject mediaExtra = new JsonObject();
        if (space.has("price")) {
            // a bidding space's bid, which the SDK reads from the media extra info: a price (bid type 0) in RMB cents
            mediaExtra.addProperty("bid_type", 0);
            // The bid is the fixed price from the data file, not the outcome of any auction.
            mediaExtra.addProperty("bid_price", space.get("price").getAsInt());
        }
        extras.add("mediaExtraInfoMap", mediaExtra);

        return TapAdResp.Ad.newBuilder()
                .setAdId(trackId)
                .setTimestamp(expires)
                .setCreative(creative)
                .setAction(action)
                .setAppInfo(appInfo.build())
                .addClickUrls(base + "/track/click" + track + "&source=__CLICK_SOURCE__&interaction=__INTERACTION_TYPE__")
                .setExtraParams(extras.toString())
                .build();
    }

    /**
     * For a bid notice, the price it carries: the SDK sends it as URL-safe Base64 of the price text.
     */
    private static String bidPrice(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("price=") && !pair.contains("__")) {
                return " (price " + new String(java.util.Base64.getUrlDecoder().decode(pair.substring(6)), StandardCharsets.UTF_8) + ")";
            }
        }
        return "";
    }

    private TapAdResp.Image imageMessage(String file, int width, int height) {
        return TapAdResp.Image.newBuilder().setName(baseUrl() + "/files/" + file).setWidth(width).setHeight(height).build();
    }

    private JsonObject image(String file, int width, int height) {
        JsonObject o = new JsonObject();
        o.addProperty("imageUrl", baseUrl() + "/files/" + file);
        o.addProperty("width", width);
        o.addProperty("height", height);
        return o;
    }

    private static JsonObject flag(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    private static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }

    private static void json(HttpExchange ex, JsonObject dataObject) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("message", "");
        envelope.add("data", dataObject);
        send(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A 16x16 PNG of one colour, written by hand: signature, IHDR, one IDAT of stored
     * (uncompressed) deflate blocks, IEND.
     */
    private static byte[] png(int rgb) {
        try {
            int size = 16;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(idat);
            z.write(raw.toByteArray());
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * A few kilobytes that start like an MP4 file (an ftyp box) and carry no real frames.
     */
    private static byte[] videoFile() {
        byte[] bytes = new byte[4096];
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, bytes, 0, head.length);
        return bytes;
    }

    /**
     * A small zip in the shape of an APK: a manifest text entry and an empty dex header.
     */
    private byte[] apkFile() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + data.getAsJsonObject("app").get("packageName").getAsString() + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0".getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataFile = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        LoopbackAdServer s = new LoopbackAdServer(dataFile).start(port);
        // The port 0 default picks a free port. The daemon-less server thread keeps the process
        // alive after main returns.
        System.out.println("ad server at " + s.baseUrl() + " (apk " + s.file("app.apk").length + " bytes, md5 " + md5(s.file("app.apk")) + ")");
    }
}
