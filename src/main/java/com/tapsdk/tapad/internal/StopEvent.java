package com.tapsdk.tapad.internal;

/**
 * Event that stops the CountdownController timer
 */
public class StopEvent extends Event {
}
