package com.youku.multiscreen;

/**
 * The manager's search listener, registered with each protocol it selects.
 */
public final class SearchListenerImpl implements QuavoVexProtocol.SearchListener {
}
