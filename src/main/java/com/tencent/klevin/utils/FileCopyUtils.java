package com.tencent.klevin.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileCopyUtils {

    /** Copies src to dst; an existing dst is kept unless overwrite. */
    public static void copy(String src, String dst, boolean overwrite) throws IOException {
        File target = new File(dst);
        if (target.exists() && !overwrite) {
            return;
        }
        target.getParentFile().mkdirs();
        Files.copy(new File(src).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
