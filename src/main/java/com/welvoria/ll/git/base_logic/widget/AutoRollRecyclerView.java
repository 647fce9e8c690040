/*
 * A RecyclerView that scrolls forward on its own: start() posts a task that every 3000 ms
 * smooth-scrolls to a target position and reposts itself while both running and canRun are set.
 * stop() clears running and removes the pending task. The view claims touch events only while a
 * smooth scroll is in progress, and its own touch handling returns false.
 */
package com.welvoria.ll.git.base_logic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 3000;
    AutoPollTask autoPollTask = new AutoPollTask(this);
    private boolean running;
    private boolean canRun;

    public AutoRollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class AutoPollTask implements Runnable {
        /**
         * A weak reference lets the view be garbage-collected while the task is still queued;
         * run() stops reposting once the reference has cleared.
         */
        private final WeakReference<AutoRollRecyclerView> mReference;
        /**
         * The target starts at 3 and grows by 2 each tick (3, 5, 7…). Because the same task object
         * is reused, start() does not reset it, and scrolling resumes from where it stopped.
         */
        private int position = 3;

        public AutoPollTask(AutoRollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoRollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.smoothScrollToPosition(position);
                position = position + 2;
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        // Stopping first removes any pending post, so a second start() does not leave two chains
        // of the task reposting in parallel.
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        try {
            removeCallbacks(autoPollTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // This needs a layout manager to be set before touch events arrive.
        return getLayoutManager().isSmoothScrolling();
    }

    // Touches are consumed without any handling
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return false;
    }
}
