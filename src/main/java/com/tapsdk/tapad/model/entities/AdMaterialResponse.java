package com.tapsdk.tapad.model.entities;

/**
 * The data of the material server's answer about one package.
 */
public class AdMaterialResponse {

    public ApkInfoDetails apkInfoDetails;
}
