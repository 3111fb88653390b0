package com.velvolia;

/**
 * Starts the stand-in servers (stubs/) on the loopback addresses the app's settings name, for the
 * app's start.
 */
public class StandIns {
    private static com.taptap.server.TapServer tapServer;

    public static void start() throws Exception {
        // anti-addiction and TapTap open-API stand-in on the port of tap_server_url
        tapServer = com.taptap.server.TapServer.start(18601, java.time.Clock.systemDefaultZone()).install();
    }

    public static void stop() {
        if (tapServer != null) {
            tapServer.stop();
        }
    }
}
