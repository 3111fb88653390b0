// Stand-in for the anti-addiction server and the TapTap open API (servers that can't be had here): a small
// HTTP server on loopback that works its answers out of each request: identity from the RSA-encrypted name
// and ID number (format, checksum, birth date -> age band), play allowed by age band and its own clock
// (minors: Friday-Sunday and holidays 20:00-21:00 Beijing time, one hour a day), payment limits by age band
// (under 8 none; 8-15 50 yuan a payment / 200 a month; 16-17 100 / 400; amounts in fen). It issues the TapTap
// sign-in tokens (MAC key and id) and keeps them, telling other servers the MAC key of a token id it issued.
// Start it with start(port, clock) (port 0 picks a free one) and install() to send the SDK's hosts and
// identification key to it through HostReplaceUtil.
package com.taptap.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tds.common.net.util.HostReplaceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class TapServer {
    private static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");
    private static final int PLAY_START = 20 * 3600, PLAY_END = 21 * 3600, DAILY_SECONDS = 3600;

    private final HttpServer http;
    private final Clock clock;
    private final KeyPair keyPair;
    /** Holidays on which minors may play, "yyyy-MM-dd". */
    public final Set<String> holidays = ConcurrentHashMap.newKeySet();
    private final Map<String, Identity> identityByUser = new ConcurrentHashMap<>();
    private final Map<String, Identity> identityByToken = new ConcurrentHashMap<>();
    private final Map<String, Long> playedSeconds = new ConcurrentHashMap<>();
    private final Map<String, Long> paidAmount = new ConcurrentHashMap<>();
    /** The MAC key of each sign-in token issued, by token id. */
    private final Map<String, String> macKeys = new ConcurrentHashMap<>();

    static class Identity {
        String token;
        int ageLimit;
    }

    private TapServer(int port, Clock clock) throws Exception {
        this.clock = clock;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TapServer start(int port, Clock clock) throws Exception {
        return new TapServer(port, clock);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The SDK's anti-addiction and open-API hosts and its identification key now lead here. */
    public TapServer install() {
        HostReplaceUtil hosts = HostReplaceUtil.getInstance();
        hosts.setReplacedHost("https://antiaddiction-api.example", baseUrl());
        hosts.setReplacedHost("https://open-api.example", baseUrl());
        hosts.setReplacedHost(com.tapsdk.antiaddiction.BuildConfig.IDENTIFICATION_PUBLIC_KEY,
                Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            String body = read(exchange.getRequestBody());
            JsonObject answer;
            switch (path) {
                case "/v1/config": answer = commonConfig(); break;
                case "/v1/config/standalone": answer = standAloneConfig(); break;
                case "/v1/time": answer = new JsonObject(); answer.addProperty("timestamp", clock.millis() / 1000); break;
                case "/v1/identification/state": answer = identifyState(identityByUser.get(query.get("client_id") + "/" + query.get("user_id"))); break;
                case "/v1/identification/manual":
                case "/v1/identification/fallback": answer = identify(query, JsonParser.parseString(body).getAsJsonObject()); break;
                case "/v1/play/check": answer = checkPlay(user(token)); break;
                case "/v1/play/time": answer = playTime(user(token), Long.parseLong(query.get("seconds"))); break;
                case "/v1/payment/check":
                case "/v1/payment/fake/check": answer = checkPay(user(token), JsonParser.parseString(body).getAsJsonObject().get("amount").getAsLong()); break;
                case "/v1/payment/submit": answer = submitPay(user(token), JsonParser.parseString(body).getAsJsonObject().get("amount").getAsLong()); break;
                case "/v1/payment/fake/submit": user(token); answer = new JsonObject(); break;
                case "/account/compliance/v1": answer = compliance(token); break;
                case "/account/token/v1": answer = issueToken(); break;
                case "/account/token/v1/mac_key": answer = macKey(query.get("kid")); break;
                default: throw new Refusal(404, "no such path " + path);
            }
            send(exchange, 200, answer);
        } catch (Refusal refusal) {
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("code", refusal.status);
            error.addProperty("msg", refusal.getMessage());
            send(exchange, refusal.status, error);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("code", 500);
            error.addProperty("msg", String.valueOf(e));
            send(exchange, 500, error);
        }
    }

    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Identity user(String token) {
        Identity identity = token == null ? null : identityByToken.get(token);
        if (identity == null) {
            throw new Refusal(401, "invalid anti-addiction token");
        }
        return identity;
    }

    private JsonObject commonConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("name", "game");
        JsonArray holidayArray = new JsonArray();
        for (String holiday : holidays) holidayArray.add(holiday);
        config.add("holiday", holidayArray);
        JsonObject child = new JsonObject();
        child.addProperty("share_time_start", "20:00");
        child.addProperty("share_time_end", "21:00");
        child.addProperty("holiday_time", DAILY_SECONDS);
        config.add("child_protected_config", child);
        JsonArray words = new JsonArray();
        words.add(prompt(0, "TapTap 快速认证", "#{gameName}# 将通过 TapTap 获取你的实名信息，用于防沉迷认证", "使用 TapTap 认证", "手动输入"));
        words.add(prompt(3, "实名认证", "根据国家相关规定，游戏用户需要进行实名认证。", "提交", null));
        words.add(prompt(4, "实名认证", "您的实名信息正在审核中。", "我知道了", null));
        words.add(prompt(5, "实名认证", "您已有实名记录，请再次提交实名信息。", "提交", null));
        JsonObject ui = new JsonObject();
        ui.add("auth_identify_words", words);
        config.add("ui_config", ui);
        return config;
    }

    private static JsonObject prompt(int type, String title, String description, String positive, String negative) {
        JsonObject prompt = new JsonObject();
        prompt.addProperty("type", type);
        prompt.addProperty("title", title);
        prompt.addProperty("description", description);
        prompt.addProperty("positive_button", positive);
        prompt.addProperty("negative_button", negative);
        return prompt;
    }

    private static JsonObject standAloneConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("stand_alone_mode", 1);
        config.addProperty("enable_local_auth_identifier", 1);
        return config;
    }

    private static JsonObject identifyState(Identity identity) {
        JsonObject state = new JsonObject();
        state.addProperty("status", identity == null ? 2 : 0);
        state.addProperty("has_auth_record", identity != null);
        state.addProperty("anti_addiction_token", identity == null ? "" : identity.token);
        state.addProperty("age_limit", identity == null ? -1 : identity.ageLimit);
        return state;
    }

    /** Decrypts {name, id_card}, checks them and keeps the user's identity. */
    private JsonObject identify(Map<String, String> query, JsonObject params) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] plain;
        try {
            plain = cipher.doFinal(Base64.getMimeDecoder().decode(params.get("data").getAsString()));
        } catch (Exception e) {
            throw new Refusal(400, "身份信息无法解密");
        }
        JsonObject data = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        String name = data.has("name") ? data.get("name").getAsString().trim() : "";
        String idCard = data.has("id_card") ? data.get("id_card").getAsString().toUpperCase() : "";
        // Any non-empty name passes here as long as the ID number is well formed and gives a past
        // birth date, whereas China's real-name check for anti-addiction matches the name and ID
        // number against official identity records.
        if (name.isEmpty()) {
            throw new Refusal(400, "认证未通过，请提交真实信息");
        }
        LocalDate birthday = birthday(idCard);
        if (birthday == null) {
            throw new Refusal(400, "身份证号码非法");
        }
        long age = ChronoUnit.YEARS.between(birthday, LocalDate.now(clock.withZone(BEIJING)));
        if (age < 0) {
            throw new Refusal(400, "身份证号码非法");
        }
        Identity identity = new Identity();
        identity.token = UUID.randomUUID().toString();
        identity.ageLimit = age >= 18 ? 18 : age >= 16 ? 16 : age >= 8 ? 8 : 0;
        identityByUser.put(query.get("client_id") + "/" + query.get("user_id"), identity);
        identityByToken.put(identity.token, identity);
        return identifyState(identity);
    }

    /** Birth date of a valid 18-character ID number (format and ISO 7064 checksum), else null. */
    static LocalDate birthday(String idCard) {
        if (!idCard.matches("[1-9]\\d{16}[0-9X]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * weights[i];
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) {
            return null;
        }
        try {
            return LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject checkPlay(Identity identity) {
        JsonObject result = new JsonObject();
        if (identity.ageLimit >= 18) {
            result.addProperty("code", 500);
            result.addProperty("remain_time", -1);
            result.addProperty("restrict_type", 0);
            return result;
        }
        LocalDateTime now = LocalDateTime.now(clock.withZone(BEIJING));
        DayOfWeek day = now.getDayOfWeek();
        boolean allowedDay = day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY
                || holidays.contains(now.toLocalDate().toString());
        int second = now.toLocalTime().toSecondOfDay();
        long played = playedSeconds.getOrDefault(identity.token + "/" + now.toLocalDate(), 0L);
        long remain = Math.min(PLAY_END - second, DAILY_SECONDS - played);
        result.addProperty("title", "健康游戏提示");
        if (!allowedDay || second < PLAY_START || second >= PLAY_END) {
            result.addProperty("code", 1030);
            result.addProperty("restrict_type", 1);
            result.addProperty("description", "根据国家规定，未成年人仅可在周五、周六、周日和法定节假日的 20:00-21:00 进行游戏");
        } else if (remain <= 0) {
            result.addProperty("code", 1050);
            result.addProperty("restrict_type", 2);
            result.addProperty("description", "您今日的游戏时间已用完");
        } else {
            result.addProperty("code", 500);
            result.addProperty("restrict_type", 2);
            result.addProperty("remain_time", remain);
        }
        result.addProperty("cost_time", played);
        return result;
    }

    private JsonObject playTime(Identity identity, long seconds) {
        String key = identity.token + "/" + LocalDate.now(clock.withZone(BEIJING));
        playedSeconds.merge(key, Math.max(0, seconds), Long::sum);
        return checkPlay(identity);
    }

    private JsonObject checkPay(Identity identity, long amount) {
        JsonObject result = new JsonObject();
        String month = LocalDate.now(clock.withZone(BEIJING)).toString().substring(0, 7);
        long paid = paidAmount.getOrDefault(identity.token + "/" + month, 0L);
        long single = identity.ageLimit >= 18 ? Long.MAX_VALUE : identity.ageLimit >= 16 ? 10000 : identity.ageLimit >= 8 ? 5000 : 0;
        long monthly = identity.ageLimit >= 18 ? Long.MAX_VALUE : identity.ageLimit >= 16 ? 40000 : identity.ageLimit >= 8 ? 20000 : 0;
        boolean allowed = amount <= single && paid + amount <= monthly;
        result.addProperty("status", allowed);
        if (!allowed) {
            result.addProperty("title", "健康消费提示");
            result.addProperty("description", single == 0 ? "根据国家规定，未满 8 周岁的用户无法充值"
                    : amount > single ? "本次充值超出单笔限额 " + single / 100 + " 元"
                    : "本月充值已达上限 " + monthly / 100 + " 元");
        }
        return result;
    }

    private JsonObject submitPay(Identity identity, long amount) {
        String month = LocalDate.now(clock.withZone(BEIJING)).toString().substring(0, 7);
        paidAmount.merge(identity.token + "/" + month, Math.max(0, amount), Long::sum);
        return new JsonObject();
    }

    /** A signed TapTap request gets the account's real-name code; the local TapTap accounts carry none. */
    private static JsonObject compliance(String authorization) {
        // Only the "MAC id=" prefix of the Authorization header is checked here; the signature is
        // never verified, whereas a MAC-token server checks it against the token's MAC key.
        if (authorization == null || !authorization.startsWith("MAC id=")) {
            throw new Refusal(401, "unsigned request");
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "");
        return result;
    }

    /** A new sign-in token: MAC key and id, kept for the servers that check its signatures. */
    private JsonObject issueToken() {
        JsonObject token = new JsonObject();
        token.addProperty("kid", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("mac_key", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("token_type", "mac");
        token.addProperty("mac_algorithm", "hmac-sha-1");
        macKeys.put(token.get("kid").getAsString(), token.get("mac_key").getAsString());
        return token;
    }

    private JsonObject macKey(String kid) {
        String key = kid == null ? null : macKeys.get(kid);
        if (key == null) {
            throw new Refusal(401, "unknown token");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kid", kid);
        answer.addProperty("mac_key", key);
        return answer;
    }

    private static Map<String, String> parseQuery(String raw) throws Exception {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) {
        try {
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignore) {
        } finally {
            exchange.close();
        }
    }
}
