/*
 * Stores each download as a JSON string under its uniqueKey in the private
 * "anythink_download_record" preferences, so a later save for the same key replaces the earlier
 * one. saveProgress writes status "progress" with the given byte counts, saveCompleted writes
 * "completed", and remove drops the key.
 */
package com.anythink.china.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.china.common.download.DownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one record per download (by unique key) in the app's preferences: its progress while it
 * runs or pauses, and the completed state once done.
 */
public class DownloadStorage {
    private static DownloadStorage instance;

    private final Context context;
    private final SharedPreferences preferences;

    private DownloadStorage(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("anythink_download_record", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadStorage getInstance(Context context) {
        // Rebuilt whenever the caller's application context differs from the cached one, so the
        // preferences always belong to the current application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadStorage(context);
        }
        return instance;
    }

    public void remove(DownloadTask task) {
        preferences.edit().remove(task.uniqueKey).apply();
    }

    public void saveProgress(DownloadTask task, long current, long total) {
        save(task, "progress", current, total);
    }

    public void saveCompleted(DownloadTask task) {
        // totalSize is used for both counts, so a completed 5000-byte download is stored as
        // current 5000 of total 5000.
        save(task, "completed", task.totalSize, task.totalSize);
    }

    private void save(DownloadTask task, String status, long current, long total) {
        try {
            JSONObject record = new JSONObject();
            record.put("url", task.url);
            record.put("title", task.title);
            record.put("request_id", task.requestId);
            record.put("offer_id", task.offerId);
            record.put("status", status);
            record.put("current", current);
            record.put("total", total);
            // apply commits to memory at once and writes to disk in the background, so saving
            // progress does not block the calling thread.
            preferences.edit().putString(task.uniqueKey, record.toString()).apply();
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers, which these are not.
        }
    }
}
