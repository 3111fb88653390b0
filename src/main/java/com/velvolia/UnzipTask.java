/*
 * Extracts a zip archive, either from app assets or from a file path, on an AsyncTask worker
 * thread. It reads the archive twice: the first pass adds up the uncompressed entry sizes, and the
 * second writes each entry under the target directory. As it writes, it publishes whole-percent
 * progress. The optional ProgressListener receives progress and the final true or false on the UI
 * thread.
 */
package com.velvolia;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Parameters are strings, progress is an integer percent, and the result is success.
 */
public class UnzipTask extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "UnzipTask";
    private Context context;
    private ProgressListener listener;

    public UnzipTask(Context context) {
        this.context = context;
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Expects zip path, target directory and a source flag, in that order; fewer than three
        // fails at once.
        if (params.length < 3) {
            Log.e(TAG, "Invalid parameters");
            return false;
        }

        String zipFilePath = params[0];
        String targetDirPath = params[1];
        // Only the exact string "1" selects assets; any other value, including null, reads from
        // the file system.
        boolean isLocalZipFile = "1".equals((params[2]) ); // 是否为本地zip文件

        InputStream inputStream;
        try {
            if (isLocalZipFile) {
                // 本地zip，通过Asset获取
                inputStream = context.getAssets().open(zipFilePath);
            } else {
                // 服务器zip，通过本地文件路径获取
                inputStream = new FileInputStream(zipFilePath);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to unzip file", e);
            return false;
        }

        // Both streams close when this block exits, including when an exception is thrown.
        try (InputStream firstStream = inputStream;
             ZipInputStream zipInputStream = new ZipInputStream(firstStream)) {

            // 获取zip文件里所有文件的长度
            long totalLength = 0;
            ZipEntry entry;
            byte[] countBuffer = new byte[4096];
            // getSize returns -1 when the local header does not carry the size. Such an entry is
            // read through and its bytes counted, e.g. reads of 4096 and 1200 bytes count as 5296.
            while ((entry = zipInputStream.getNextEntry()) != null) {
                long entrySize = entry.getSize();
                if (entrySize < 0) {
                    entrySize = 0;
                    int counted;
                    while ((counted = zipInputStream.read(countBuffer)) != -1) {
                        entrySize += counted;
                    }
                }
                totalLength += entrySize;
            }
            // ZipInputStream cannot rewind, so the first pass is closed and the source is opened
            // again for the copy.
            zipInputStream.close();
            inputStream.close();

            // 重新打开zip文件，并按照文件结构依次解压并复制到本地目录
            try (InputStream secondStream = isLocalZipFile ? context.getAssets().open(zipFilePath) : new FileInputStream(zipFilePath);
                 ZipInputStream secondZipStream = new ZipInputStream(secondStream)) {
                long currentLength = 0;
                int lastProgress = 0;
                byte[] buffer = new byte[4096];
                while ((entry = secondZipStream.getNextEntry()) != null) {
                    // Throws IOException for an entry that resolves outside the target; the outer
                    // catch then ends the task with false.
                    String filePath = resolveEntryPath(targetDirPath, entry.getName());
                    if (entry.isDirectory()) {
                        new File(filePath).mkdirs();
                    } else {
                        // Parent directories are created because an archive may list files before,
                        // or without, their directory entries.
                        new File(filePath).getParentFile().mkdirs();
                        try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                            int bytesRead;
                            while ((bytesRead = secondZipStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead);
                                currentLength += bytesRead;
                                // With totalLength 10000, a cumulative 4096 gives 40.96, which
                                // rounds to 41. A value is published only when it rises, so there
                                // are at most 100 updates.
                                int progress = Math.round((currentLength / (float) totalLength) * 100);
                                if (progress > lastProgress) {
                                    lastProgress = progress;
                                    publishProgress(progress);
                                }
                            }
                        }
                    }
                }
            }

            return true;
        } catch (IOException e) {
            Log.e(TAG, "Failed to unzip file", e);
            return false;
        }
    }

    private static String resolveEntryPath(String targetDirPath, String entryName) throws IOException {
        // Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
        String basePath = new File(targetDirPath + File.separator).getCanonicalPath();
        String filePath = targetDirPath + File.separator + entryName;
        String canonicalPath = new File(filePath).getCanonicalPath();
        // The trailing separator stops a sibling from matching, e.g. base "/d/x" would otherwise
        // accept "/d/x2/f".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!canonicalPath.equals(basePath) && !canonicalPath.startsWith(prefix)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return filePath;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the UI thread; the listener is optional.
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onCompleted(result);
        }
    }

    /**
     * Callbacks made on the UI thread: onProgress with 1 to 100, then onCompleted exactly once
     * with the task result.
     */
    public interface ProgressListener {
        void onProgress(int progress);

        void onCompleted(boolean success);
    }
}
