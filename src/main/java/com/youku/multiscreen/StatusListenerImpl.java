package com.youku.multiscreen;

/**
 * The manager's status listener, registered with each protocol it selects.
 */
public final class StatusListenerImpl implements QuavoVexProtocol.ProtocolStatusListener {
}
