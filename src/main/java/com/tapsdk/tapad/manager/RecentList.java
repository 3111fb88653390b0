/*
 * Keeps a process-wide list of recent action strings in insertion order, with the most recently
 * added action at the end.
 */
package com.tapsdk.tapad.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentList {

    private static final int MAX_SIZE = 30;

    private static final List<String> items = Collections.synchronizedList(new ArrayList<String>());

    private static final Object lock = new Object();

    public static boolean contains(String action) {
        return items.contains(action);
    }

    public static void addRecent(String action) {

        synchronized (lock) {
            // Re-adding an existing action moves it to the end. A new action first evicts the
            // oldest entry only when the size exceeds MAX_SIZE: at 31 entries one is dropped
            // before the add, so the list holds at most 31.
            if (items.contains(action)) {
                items.remove(action);
                items.add(action);
            } else {
                if (items.size() > MAX_SIZE) {
                    items.remove(0);
                }
                items.add(action);
            }
        }

    }

    public static void remove(String action) {
        items.remove(action);
    }


}
