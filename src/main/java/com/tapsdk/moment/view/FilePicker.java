/*
 * Filters path strings down to those a moment can publish and returns them as a JSON array in
 * input order, so a null array gives an empty result. Null or empty entries are skipped.
 */
package com.tapsdk.moment.view;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

import org.json.JSONArray;

/**
 * Keeps the paths a moment may publish: readable files, or content uris the app can open.
 */
public class FilePicker {

    public static JSONArray getFileValidPathArray(String[] paths, Activity activity) {
        JSONArray valid = new JSONArray();
        if (paths == null) {
            return valid;
        }
        for (String path : paths) {
            if (path == null || path.isEmpty()) {
                continue;
            }
            // A content uri counts only if the resolver can open a stream for it. The stream is
            // closed at once, and any failure drops the path without a report.
            if (path.startsWith("content://")) {
                try (InputStream ignored = activity.getContentResolver().openInputStream(Uri.parse(path))) {
                    valid.put(path);
                } catch (Exception ignore) {
                }
            } else {
                File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
                if (file.isFile() && file.canRead()) {
                    // Kept as the absolute path, not as the string passed in.
                    valid.put(file.getAbsolutePath());
                }
            }
        }
        return valid;
    }
}
