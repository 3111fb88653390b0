package com.huawei.openalliance.ad.inter.listeners;

/**
 * Listener type named by the ad request and interaction interfaces.
 */
public interface AdLoadListener {
}
