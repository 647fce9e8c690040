/*
 * Stand-in for the Alibaba ACCS push channel SDK, which no registry serves and whose server is
 * not reachable: no client is connected, so getAccsClient throws AccsException.
 */
package com.taobao.accs;

import com.taobao.accs.base.AccsAbstractDataListener;

public class ACCSClient {
    public static ACCSClient getAccsClient(String configTag) throws AccsException {
        throw new AccsException("no ACCS connection for config " + configTag);
    }

    public void registerDataListener(String serviceId, AccsAbstractDataListener listener) {
    }
}
