/*
 * Subclasses the AndroidX FileProvider unchanged, adding no behavior of its own.
 */
package com.anythink.china.common;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
