package com.tapsdk.tapad.internal;

/**
 * Base event for CountdownController
 */
public class Event {
}
