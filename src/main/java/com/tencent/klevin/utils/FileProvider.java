package com.tencent.klevin.utils;

/** The SDK's own FileProvider (authority "<package>.klevin.fileProvider"), handing APKs to the installer. */
public class FileProvider extends androidx.core.content.FileProvider {
}
