package com.youku.multiscreen;

/**
 * One event reported to QuavoVexEventBus: its code and message.
 */
public final class QuavoVexEvent {
    /**
     * Final, so an event cannot change after it is made, even when several readers get it.
     */
    public final int code;
    public final String message;

    public QuavoVexEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
