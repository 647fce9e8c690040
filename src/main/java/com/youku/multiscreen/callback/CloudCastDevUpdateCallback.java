package com.youku.multiscreen.callback;

/**
 * Told when the cloud-cast device or its play state changed.
 */
public interface CloudCastDevUpdateCallback {
    /**
     * Takes no arguments, so the listener has to read the new device or play state itself.
     */
    void onUpdateQuavoVexDev();
}
