// Stand-in for the TapTap update service (a store service that can't be had here): keeps and logs each
// update check; this app is the newest version it knows, so no update is offered and nothing is cancelled.
package com.taptap.services.update;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapUpdate {
    /** The package of each update check. */
    public static final List<String> CHECKS = Collections.synchronizedList(new ArrayList<String>());

    public static void updateGame(Activity activity, TapUpdateCallback callback) {
        CHECKS.add(activity.getPackageName());
        Log.i("TapUpdate", "update check for " + activity.getPackageName() + ": no newer version");
    }
}
