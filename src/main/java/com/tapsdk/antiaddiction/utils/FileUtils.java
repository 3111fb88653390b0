/*
 * Reads a whole asset file as UTF-8 text through Okio, returning an empty string when there is no
 * context or the read fails.
 */
package com.tapsdk.antiaddiction.utils;

import android.content.Context;
import android.content.res.AssetManager;

import okio.BufferedSource;
import okio.Okio;

import java.io.IOException;

public class FileUtils {

    public static String getJsonFromAssetsFile(Context context, String fileName)
    {
        // A null context returns "" before the asset manager is touched.
        if (Util.checkIsNull(context))
        {
            return "";
        }

        AssetManager assetManager = context.getAssets();
        String result = "";
        try
        {
            // An IOException, such as from a missing asset name, is swallowed, so the "" default
            // in result is returned.
            BufferedSource source = Okio.buffer(Okio.source(assetManager.open(fileName)));
            result = source.readUtf8();
            source.close();
        }
        catch (IOException e)
        {
        }

        return result;
    }
}
