package com.tapsdk.tapad.internal.config;

import com.tapsdk.tapad.manager.AdConfigManager;
import com.tapsdk.tapad.model.entities.AdConfiguration;
import com.tapsdk.tapad.model.entities.FeatureFlag;

/**
 * Ends an ad client's use of the switches: the store is emptied and refilled from the
 * configuration in memory, so values put while the client ran do not outlive it.
 */
public class ConfigSession {

    public static void release() {
        ConfigStore store = ConfigStore.getInstance();
        store.clear();
        AdConfiguration configuration = AdConfigManager.getInstance().getConfiguration();
        if (configuration == null || configuration.featureFlags == null || configuration.featureFlags.flags == null) {
            return;
        }
        for (FeatureFlag flag : configuration.featureFlags.flags) {
            if (flag.name != null && flag.value != null && flag.name.length() > 0 && flag.value.length() > 0) {
                try {
                    store.put(flag.name, Integer.parseInt(flag.value));
                } catch (NumberFormatException e) {
                    store.put(flag.name, flag.value);
                }
            }
        }
    }
}
