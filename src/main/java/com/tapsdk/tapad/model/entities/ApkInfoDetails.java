package com.tapsdk.tapad.model.entities;

/**
 * What the material server knows about one APK.
 */
public class ApkInfoDetails {

    public String packageName;
    public String apkUrl;
    public String apkMd5;
    public long apkSize;
}
