package com.tapsdk.tapad.model.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's global configuration, the data of the config answer: splash timeout, feature flags
 * (copied into ConfigStore) and the default background images.
 */
public class AdConfiguration {

    public long splashTimeoutDurationInMillis;
    public FeatureFlags featureFlags;
    public DefaultImages defaultImages;

    public static class FeatureFlags {
        public List<FeatureFlag> flags = new ArrayList<>();
    }

    public static class DefaultImages {
        public ImageInfo horizontalDefaultImageInfo;
        public ImageInfo verticalDefaultImageInfo;
    }
}
