package com.velvolia;

/**
 * Starts the stand-in servers (stubs/) on the loopback addresses the app's settings name, for the
 * app's start.
 */
public class StandIns {
    public static void start() throws Exception {
    }

    public static void stop() {
    }
}
