package com.quamemex.fq.main.listener;

/**
 * Groups three callback interfaces for a gesture lock view: password setup, per-gesture match
 * results, and exceeding unmatched attempts.
 */
public interface GestureLockViewListener {
    public interface GesturePasswordSettingListener {
        boolean onFirstInputComplete(int len);
        void onSuccess();
        void onFail();
    }

    public interface GestureEventListener {
        public void onGestureEvent(boolean matched);
    }

    public interface GestureUnmatchedExceedListener {
        public void onUnmatchedExceedBoundary();
    }
}
