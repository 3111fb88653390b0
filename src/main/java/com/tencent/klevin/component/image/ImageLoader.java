/*
 * Entry point for image loads: each load call makes an ImageRequest that is bound to this one
 * shared memory cache.
 */
package com.tencent.klevin.component.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/** Loads images from files or URLs into ImageViews, with a small memory cache. */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * Bounded by bitmap bytes rather than entry count: 8 MiB holds, for example, two 1024x1024
     * ARGB_8888 bitmaps.
     */
    final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(File file) {
        return new ImageRequest(this, file, null);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(this, null, url);
    }
}
