package com.tapsdk.tapad.internal.utils;

import com.tapsdk.tapad.model.entities.InteractionInfo;

/**
 * Reads an ad's trigger style: 1 shake, 2 hot zone, 3 both.
 */
public class InteractionUtils {

    public static boolean isShakeable(InteractionInfo info) {
        return info != null && (info.triggerStyle & 1) != 0;
    }

    public static boolean isHotZoneEnabled(InteractionInfo info) {
        return info != null && (info.triggerStyle & 2) != 0;
    }

    /**
     * True when a tap on the ad's image does something: a download, deeplink or page.
     */
    public static boolean hasInteraction(InteractionInfo info) {
        return info != null && info.interactionType >= 1 && info.interactionType <= 3;
    }
}
