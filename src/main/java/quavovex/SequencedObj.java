/*
 * Payload that takes its sequence from a static counter when built: the first instance gets 1, the
 * next 2, and so on. sendToDevice pushes only when given an instance of this class.
 */
package quavovex;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;

import java.io.Serializable;

public final class SequencedObj implements Serializable, CastPayload {
    public SequencedObj(final SeqKey seqKey) {
        this.sequence = ++sequenceCounter;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public long sequence = 0;
    public static long sequenceCounter = 0;

    public static final class SeqKey {
    }
}
