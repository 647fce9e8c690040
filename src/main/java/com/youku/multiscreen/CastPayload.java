package com.youku.multiscreen;

import java.io.Serializable;

/**
 * Marker type for payloads sent through a protocol; it must stay Serializable.
 */
public interface CastPayload extends Serializable {

    // marker for payloads sent through a protocol
}
