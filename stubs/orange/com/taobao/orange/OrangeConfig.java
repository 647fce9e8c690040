/*
 * Stand-in for the Alibaba Orange remote config SDK, which no registry serves and whose server is
 * not reachable: no namespace has been delivered, so getConfigs answers null and no update comes.
 */
package com.taobao.orange;

import java.util.HashMap;
import java.util.Map;

public class OrangeConfig {
    private static final OrangeConfig INSTANCE = new OrangeConfig();
    private final Map<String, Map<String, String>> mConfigs = new HashMap<>();
    private final Map<String, OConfigListener> mListeners = new HashMap<>();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    /** The delivered configs of a namespace, or null when none were delivered. */
    public synchronized Map<String, String> getConfigs(String namespace) {
        Map<String, String> cfg = mConfigs.get(namespace);
        return cfg != null ? new HashMap<>(cfg) : null;
    }

    public synchronized void registerListener(String[] namespaces, OConfigListener listener, boolean append) {
        for (String ns : namespaces) {
            mListeners.put(ns, listener);
        }
    }

    public synchronized void unregisterListener(String[] namespaces) {
        for (String ns : namespaces) {
            mListeners.remove(ns);
        }
    }
}
