// Stand-in for the Sigmob ad SDK, an ad service that can't be had here: one served ad, passed back to the listener as it is.
package com.sigmob.sdk.base.models;

public class BaseAdUnit {
}
