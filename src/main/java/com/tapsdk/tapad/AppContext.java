/*
 * Keeps the application context of the first Context passed to init in a shared static; later
 * calls change nothing.
 */
package com.tapsdk.tapad;

import android.content.Context;

public class AppContext {

	public static Context appContext = null;

	public static void init(Context context) {
		synchronized (AppContext.class) {
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
		}
	}
}
