/*
 * Wraps one ConfigFetcher for the multiscreen_config namespace behind a lazily created singleton,
 * and logs every lookup through the support tlog.
 */
package com.yunos.tvhelper.support.api.ocfg;

import com.youku.media.arch.instruments.ConfigFetcher;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.Map;

public class ApsConfigProxy {

    private static final String TAG = "ApsConfigProxy";

    private static final String MULTISCREEN_CONFIG = "multiscreen_config";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ApsConfigProxy apsConfigProxy;
    /**
     * Static, but assigned only in the constructor, which getInstance runs once.
     */
    private static ConfigFetcher sConfigFetcher;

    /**
     * Registers multiscreen_config as a cache namespace before any lookup can reach the fetcher.
     */
    private ApsConfigProxy() {
        sConfigFetcher = new ConfigFetcher();
        sConfigFetcher.addCacheNamespace(MULTISCREEN_CONFIG);

        SupportApiBu.api().tlog().logi(TAG, "new ConfigFetcher and addCacheNamespace multiscreen_config");
    }

    public static ApsConfigProxy getInstance() {
        if (apsConfigProxy == null) {
            synchronized (ApsConfigProxy.class) {
                if (apsConfigProxy == null) {
                    apsConfigProxy = new ApsConfigProxy();
                }
            }
        }
        return apsConfigProxy;
    }

    /**
     * Hands defaultValue to the fetcher and logs the key, the result and the default for every
     * call.
     */
    public String getConfig(String key, String defaultValue) {
        final String value = sConfigFetcher.getConfig(MULTISCREEN_CONFIG, key, defaultValue);
        SupportApiBu.api().tlog().logi(TAG, "Namespace:multiscreen_config key:"+key+" value:"+value + " defaultValue:"+defaultValue);
        return value;
    }

    /**
     * Returns the fetcher's whole map for the namespace and logs its contents.
     */
    public Map<String, String> getConfigs() {
        final Map<String , String> configs = sConfigFetcher.getConfigs(MULTISCREEN_CONFIG);
        SupportApiBu.api().tlog().logi(TAG, "Namespace:multiscreen_config value:"+configs.toString());
        return configs;
    }
}
