/*
 * Stores byte payloads as files in the app cache directory, reads them back and turns them into
 * file URIs. Each public method resolves the same nested path: the cache directory, then the fixed
 * root folder, then a subfolder named by filename, then the path entry inside it. Before each
 * write, the sizes of the subfolder's direct files plus the new payload are compared against a 200
 * MiB cap. Files are then deleted in listing order until the overflow is covered.
 */
package com.tapsdk.tapad.internal.cache;

import android.net.Uri;

import com.tapsdk.tapad.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache {

    private static final String ROOT_DIR = "/ad_root";
    /**
     * Cap per subfolder: 200 * 1024 * 1024 = 209,715,200 bytes, which still fits in an int.
     */
    private static final int MAX_CACHE_BYTES = 200 * 1024 * 1024;


    /**
     * Sums only regular files directly inside the folder, so nested folders are not counted and an
     * unlistable folder gives 0.
     */
    private static long directorySize(File file){
        long contentSize = 0;
        File[] files = file.listFiles();
        if(files != null){
            for (File f : files) {
                if (f.isFile()){
                    contentSize += f.length();
                }
            }
        }
        return contentSize;
    }

    /**
     * Deletes entries in the order listFiles returns them, adding each one's length before
     * deleting it, and stops once the counted total reaches target; e.g. target 50 with files of
     * 30 and 40 deletes both, since 30 < 50 and 70 >= 50.
     */
    private static void trimDirectory(File file,long target){
        File[] files = file.listFiles();
        long sum = 0;
        if(files != null){
            for (File f : files) {
                sum += f.length();
                if (f.exists()){
                    f.delete();
                }
                if (sum >= target){
                    break;
                }
            }
        }
    }

    public static byte[] readFile(String filename,String path) throws IOException {
        File rootDirFile = new File(ContextHolder.appContext.getCacheDir(), ROOT_DIR);
        File filename_file = new File(rootDirFile, filename);
        File path_file = new File(filename_file, path);
        if (!path_file.exists()){
            return null;
        }
        byte[] data = new byte[(int) path_file.length()];
        // Create a FileInputStream object to read from the file
        FileInputStream fis = new FileInputStream(path_file);
        try {
            // Read the file contents into the byte array
            fis.read(data);
        } finally {
            fis.close();
        }
        return data;
    }


    public static String getFileUri(String filename,String path){
        File rootDirFile = new File(ContextHolder.appContext.getCacheDir(), ROOT_DIR);
        File filename_file = new File(rootDirFile, filename);
        File path_file = new File(filename_file, path);
        if (!path_file.exists()){
            // An absent entry yields an empty string rather than null.
            return "";
        }else{
            Uri uri = Uri.fromFile(path_file);
            return uri.toString();
        }
    }
    public static String writeFile(byte[] data, String filename,String path) throws IOException{
        File rootDirFile = new File(ContextHolder.appContext.getCacheDir(), ROOT_DIR);
        File filename_file = new File(rootDirFile, filename);
        if (!filename_file.exists()){
            if (!filename_file.mkdirs()){
                return "";
            }
        }
        long currentSize = directorySize(filename_file);
        currentSize += data.length;
        if(currentSize > MAX_CACHE_BYTES){
            trimDirectory(filename_file, currentSize - MAX_CACHE_BYTES);
        }
        File path_file = new File(filename_file, path);
        if(!filename_file.exists()){
            path_file.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(path_file);
        try {
            fos.write(data);
        } finally {
            fos.flush();
            fos.close();
        }
        Uri uri = Uri.fromFile(path_file);
        return uri.toString();
    }
}
