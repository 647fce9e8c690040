package com.youku.multiscreen;

/**
 * The manager's action listener: a bind result (null when the bind query failed) changes the
 * cloud-cast devices, so the device-update callback is told.
 */
public final class ActionListenerImpl implements QuavoVexProtocol.ProtocolActionListener {
    private final QuavoVexManager manager;

    public ActionListenerImpl(QuavoVexManager manager) {
        this.manager = manager;
    }

    public void onBindResult(String bindResult) {
        // The result is not read: any result, null included, triggers the update, but only when a
        // callback is set.
        if (manager.devUpdateCallback != null) {
            manager.devUpdateCallback.onUpdateQuavoVexDev();
        }
    }
}
