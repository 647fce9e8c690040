package com.youku.multiscreen;

/**
 * Receives every event reported to QuavoVexEventBus, whether or not it is uploaded.
 */
public interface QuavoVexEventListener {
	
    void onEvent(QuavoVexEvent event);
}
