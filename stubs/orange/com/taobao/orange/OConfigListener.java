/*
 * Stand-in for the Alibaba Orange remote config SDK, which no registry serves and whose server is
 * not reachable: no namespace has been delivered, so getConfigs answers null and no update comes.
 */
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener {
    void onConfigUpdate(String namespace, Map<String, String> args);
}
