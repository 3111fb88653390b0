/*
 * Empty subclass that inherits all of its behavior from androidx FileProvider unchanged.
 */
package com.tapsdk.tapad.internal;

import androidx.core.content.FileProvider;

public class TapADFileProvider extends FileProvider {
}
