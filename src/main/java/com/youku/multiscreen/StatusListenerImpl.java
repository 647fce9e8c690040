package com.youku.multiscreen;

/**
 * The manager's status listener, registered with each protocol it selects; the quavovex manager
 * reaches the manager's device-update callback through it.
 */
public final class StatusListenerImpl implements QuavoVexProtocol.ProtocolStatusListener {
    public final QuavoVexManager outer;

    public StatusListenerImpl(QuavoVexManager outer) {
        this.outer = outer;
    }
}
