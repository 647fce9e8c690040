/*
 * Stand-in for the Youku media config fetcher, which no registry serves: it reads the cached
 * namespaces from the Orange config (stubs/orange), so values fall back to their defaults.
 */
package com.youku.media.arch.instruments;

import com.taobao.orange.OrangeConfig;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigFetcher {
    private final Set<String> mNamespaces = new HashSet<>();

    public void addCacheNamespace(String namespace) {
        mNamespaces.add(namespace);
    }

    public Map<String, String> getConfigs(String namespace) {
        return OrangeConfig.getInstance().getConfigs(namespace);
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        Map<String, String> cfg = getConfigs(namespace);
        String value = cfg != null ? cfg.get(key) : null;
        return value != null ? value : defaultValue;
    }
}
