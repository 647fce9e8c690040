package com.quamemex.fq.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Goods page in two panels: the front panel and, pulled up below it, the details panel. Status
 * tells which one is shown; OnSlideDetailsListener hears of status changes and of the pulled
 * distance.
 */
public class SlideDetailsLayout extends LinearLayout {

    public enum Status {
        /** The details panel is shown. */
        OPEN,
        /** The front panel is shown. */
        CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);

        void inStatusChangedDistance(float distances);
    }

    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    /** Shows the details panel (second child) or, with CLOSE, the front panel (first child). */
    public void setStatus(Status status) {
        // Setting the current status does nothing: no scroll and no callbacks.
        if (this.status == status) return;
        this.status = status;
        // OPEN scrolls by the first child's height so the second child is at the top. With no
        // children it stays at 0.
        float distance = status == Status.OPEN && getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        setScrollY((int) distance);
        if (onSlideDetailsListener != null) {
            // The distance is reported before the status.
            onSlideDetailsListener.inStatusChangedDistance(distance);
            onSlideDetailsListener.onStatusChanged(status);
        }
    }
}
