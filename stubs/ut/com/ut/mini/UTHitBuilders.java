/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {
    public static class UTHitBuilder {
        protected final Map<String, String> mHit = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key == null || key.isEmpty()) {
                throw new IllegalArgumentException("empty property key");
            }
            mHit.put(key, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    /** A custom event (EVENTID 19999). */
    public static class UTCustomHitBuilder extends UTHitBuilder {
        public UTCustomHitBuilder(String eventLabel) {
            if (eventLabel == null || eventLabel.isEmpty()) {
                throw new IllegalArgumentException("empty event label");
            }
            mHit.put("EVENTID", "19999");
            mHit.put("ARG1", eventLabel);
        }

        public UTCustomHitBuilder setEventPage(String page) {
            mHit.put("PAGE", page != null ? page : "UT");
            return this;
        }
    }

    /** A control click (EVENTID 2101). */
    public static class UTControlHitBuilder extends UTHitBuilder {
        public UTControlHitBuilder(String controlName) {
            if (controlName == null || controlName.isEmpty()) {
                throw new IllegalArgumentException("empty control name");
            }
            mHit.put("EVENTID", "2101");
            mHit.put("ARG1", controlName);
        }
    }
}
