/*
 * Preload, lookup and download all derive the cache path from the URL through fileFor, so a file
 * fetched by one is seen by the others. preload wraps its work in AdRequester.defer: nothing
 * downloads until the Observable is subscribed, and a failure reaches the subscriber as an error.
 */
package com.tapsdk.tapad.repository;

import com.tapsdk.tapad.ContextHolder;
import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Downloads an ad's material before it is shown: the first video of a video ad goes to the
 * cache folder and its path becomes the ad's cachedVideoUri. Files are named by the MD5 of
 * their URL, so a material is fetched once.
 */
public class AdPreloader {

    public Observable<AdInfo> preload(final AdInfo adInfo) {
        return AdRequester.defer(new Callable<AdInfo>() {
            @Override
            public AdInfo call() throws Exception {
                // Ads without material, or without any video, pass through untouched. Only the
                // first video is fetched.
                if (adInfo.materialInfo != null && adInfo.materialInfo.videoInfoList.size() > 0) {
                    File file = download(adInfo.materialInfo.videoInfoList.get(0).videoUrl);
                    adInfo.cachedVideoUri = file.getAbsolutePath();
                }
                return adInfo;
            }
        });
    }

    public boolean isDownloaded(String url) {
        return url != null && fileFor(url).isFile();
    }

    public File download(String url) throws Exception {
        File file = fileFor(url);
        // A file already on disk is returned without a network call; only isFile is checked.
        if (file.isFile()) {
            return file;
        }
        ApiService service = HttpClientRegistry.getInstance().getClient(Constants.Tags.MATERIAL_TABLE);
        // Without the material-table client registered, the download fails with
        // IllegalStateException.
        if (service == null) {
            throw new IllegalStateException("sdk not initialized");
        }
        // Creates the tapad_material folder first so the first download has a directory to write
        // into.
        file.getParentFile().mkdirs();
        service.download(url, file);
        TapADLogger.d("material cached " + url + " -> " + file);
        return file;
    }

    private static File fileFor(String url) {
        String name;
        try {
            // Uses the hex form of the MD5 as a positive number. BigInteger drops leading zeros,
            // so a name can be shorter than 32 characters, but the same URL always gives the same
            // name. If MD5 is unavailable, the URL's hash code is used instead.
            name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (Exception e) {
            name = String.valueOf(url.hashCode());
        }
        return new File(new File(ContextHolder.appContext.getCacheDir(), "tapad_material"), name);
    }
}
