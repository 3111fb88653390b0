package com.velvolia;

import com.tapsdk.tapad.server.LoopbackAdServer;
import com.taptap.server.TapServer;
import com.tds.server.MomentConnectServer;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;

/**
 * Starts the stand-in servers (stubs/) on the loopback addresses the app's settings name, for the
 * app's start.
 */
public class StandIns {
    private static TapServer tapServer;
    private static MomentConnectServer momentConnectServer;
    private static LoopbackAdServer adServer;

    public static void start() throws Exception {
        // anti-addiction and TapTap open API, on the port of tap_server_url
        tapServer = TapServer.start(18601, Clock.systemDefaultZone()).install();
        // TapAD ads, on the port of tapad_server_url
        adServer = new LoopbackAdServer(new File(LoopbackAdServer.DEFAULT_DATA)).start(18602);
        // TapConnect config and moment notices (tokens checked with the TapTap server), on the port of moment_server_url
        momentConnectServer = new MomentConnectServer(18603, new JSONObject(new String(
                Files.readAllBytes(Paths.get("stubs/com/tds/server/moment_connect_data.json")), StandardCharsets.UTF_8)),
                tapServer.baseUrl());
    }

    public static void stop() {
        if (tapServer != null) {
            tapServer.stop();
        }
        if (adServer != null) {
            adServer.stop();
        }
        if (momentConnectServer != null) {
            momentConnectServer.stop();
        }
    }
}
