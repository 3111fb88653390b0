/*
 * Collects the options for one image. into() checks the shared cache under a key built from the
 * source and the options. On a miss it decodes on a TaskExecutor thread, crops to the requested
 * size, applies the transformation, stores the result and posts it to the main thread. The builder
 * methods change this object, so options must be set before into().
 */
package com.tencent.klevin.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.ImageView;

import com.tencent.klevin.utils.TaskExecutor;
import com.tencent.klevin.utils.UiThreadHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/** One image load: decoded off the main thread, optionally resized and transformed, then set on the view. */
public class ImageRequest {
    private final ImageLoader loader;
    private final File file;
    private final String url;
    private Transformation transformation;
    /**
     * Empty by default, so the cache is both read and written.
     */
    private List<CacheControl> policy = Arrays.asList();
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int width;
    private int height;
    private int gravity = Gravity.CENTER;

    ImageRequest(ImageLoader loader, File file, String url) {
        this.loader = loader;
        this.file = file;
        this.url = url;
    }

    public ImageRequest transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /**
     * Replaces any earlier policy. Order doesn't matter, since only contains() is asked.
     */
    public ImageRequest cachePolicy(CacheControl policy, CacheControl... more) {
        CacheControl[] all = Arrays.copyOf(more, more.length + 1);
        all[more.length] = policy;
        this.policy = Arrays.asList(all);
        return this;
    }

    public ImageRequest config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    /** Scales to cover width x height and crops the rest away, keeping the side cropGravity names. */
    public ImageRequest resize(int width, int height) {
        // Cropping needs both sides above 0; the default of 0 keeps the decoded size.
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest cropGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(final ImageView view, final ImageCallback callback) {
        // Every option that changes the pixels is in the key, so two sizes of one image are cached
        // apart. The transformation enters through its toString, which differs per instance for a
        // class without its own toString.
        final String key = (file != null ? file.getAbsolutePath() : url) + "|" + width + "x" + height
                + "|" + config + "|" + gravity + "|" + transformation;
        // NO_CACHE skips the lookup but still stores the new result unless NO_STORE is also given.
        Bitmap cached = policy.contains(CacheControl.NO_CACHE) ? null : loader.memory.get(key);
        if (cached != null) {
            // A cache hit is shown at once on the calling thread, with no background work.
            show(view, cached, null, callback);
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode();
                    // The stored bitmap is the cropped and transformed one, which matches the key.
                    if (!policy.contains(CacheControl.NO_STORE)) {
                        loader.memory.put(key, bitmap);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                // The view is touched only on the UI thread.
                UiThreadHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        show(view, result, failure, callback);
                    }
                });
            }
        });
    }

    /**
     * On failure the view keeps its current image. The callback gets exactly one of onSuccess or
     * onError.
     */
    private static void show(ImageView view, Bitmap bitmap, Exception error, ImageCallback callback) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        if (callback != null) {
            if (bitmap != null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        }
    }

    private Bitmap decode() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This is a preference to the decoder, not a guarantee.
        options.inPreferredConfig = config;
        Bitmap bitmap;
        if (file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        } else {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                conn.disconnect();
            }
        }
        // BitmapFactory returns null for data it can't decode; this turns that into an error for
        // onError.
        if (bitmap == null) {
            throw new IOException("can't decode " + (file != null ? file : url));
        }
        if (width > 0 && height > 0) {
            bitmap = crop(bitmap);
        }
        // The transformation sees the already cropped bitmap.
        return transformation != null ? transformation.transform(bitmap) : bitmap;
    }

    private Bitmap crop(Bitmap source) {
        // Scale is the larger ratio, so the result covers both sides; w and h are the source area
        // that maps onto the target. Example: 1000x500 into 200x200 gives scale max(0.2, 0.4) =
        // 0.4 and a 500x500 area, with x = (1000-500)/2 = 250 when centred and y = 0, which is
        // then scaled to 200x200.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        // min() keeps rounding from reaching past the edge of the source.
        int w = Math.min(source.getWidth(), Math.round(width / scale));
        int h = Math.min(source.getHeight(), Math.round(height / scale));
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // Only LEFT and RIGHT, or TOP and BOTTOM, move the crop; any other value centres it on
        // that axis.
        int x = horizontal == Gravity.LEFT ? 0
                : horizontal == Gravity.RIGHT ? source.getWidth() - w : (source.getWidth() - w) / 2;
        int y = vertical == Gravity.TOP ? 0
                : vertical == Gravity.BOTTOM ? source.getHeight() - h : (source.getHeight() - h) / 2;
        Bitmap part = Bitmap.createBitmap(source, x, y, w, h);
        return Bitmap.createScaledBitmap(part, width, height, true);
    }
}
