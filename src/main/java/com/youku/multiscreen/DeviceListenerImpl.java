package com.youku.multiscreen;

/**
 * The manager's device listener, registered with each protocol it selects.
 */
public final class DeviceListenerImpl implements QuavoVexProtocol.DeviceListener {
}
