package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.quamemex.fq.main.listener.GestureLockViewListener;
import com.welvoria.ll.git.base_logic.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of points that the finger joins into a pattern. With no saved pattern it sets one:
 * a first drawing, then the same drawing again to confirm, and the pattern is saved. With a saved
 * pattern each drawing is checked against it; after the allowed number of misses it takes no more
 * drawings.
 */
public class GestureLockViewGroup extends FrameLayout {

    private static final String KEY_PASSWORD = "gestureLockPassword";
    private static final int COUNT = 3;

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The indexes (0..8, row by row) of the points joined by the current drawing. */
    private final List<Integer> choose = new ArrayList<>();
    private float lastX, lastY;
    /** null until the drawing ends; then whether it was accepted, for the colours. */
    private Boolean lastCorrect;

    /** The first drawing while a new pattern is being set. */
    private String firstInput;
    private int unmatchedCount;
    private int tryTimes = 5;

    private GestureLockViewListener.GestureEventListener gestureEventListener;
    private GestureLockViewListener.GesturePasswordSettingListener settingListener;
    private GestureLockViewListener.GestureUnmatchedExceedListener exceedListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout does not call onDraw by default, so without this the grid would never be
        // drawn.
        setWillNotDraw(false);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(4f);
        linePaint.setStrokeWidth(8f);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGestureEventListener(GestureLockViewListener.GestureEventListener listener) {
        this.gestureEventListener = listener;
    }

    public void setGesturePasswordSettingListener(GestureLockViewListener.GesturePasswordSettingListener listener) {
        this.settingListener = listener;
    }

    /** After tryTimes drawings that do not match the saved pattern the listener is told. */
    public void setGestureUnmatchedExceedListener(int tryTimes, GestureLockViewListener.GestureUnmatchedExceedListener listener) {
        this.tryTimes = tryTimes;
        this.exceedListener = listener;
    }

    /** Forgets the saved pattern, so the next drawings set a new one. */
    public void removePassword() {
        SPUtils.remove(KEY_PASSWORD);
        firstInput = null;
        unmatchedCount = 0;
    }

    public boolean isSetPassword() {
        // A stored empty string counts as no pattern, the same as no entry at all.
        return SPUtils.contains(KEY_PASSWORD) && !SPUtils.getString(KEY_PASSWORD, "").isEmpty();
    }

    private float cellSize() {
        // Cells are square and sized from the shorter side. For example, 600 x 900 gives 200px
        // cells, with the grid centred 150px from the top and bottom.
        return Math.min(getWidth(), getHeight()) / (float) COUNT;
    }

    private float centerX(int index) {
        float size = cellSize();
        // index % COUNT is the column and index / COUNT the row. For example, index 5 is row 1,
        // column 2.
        return (getWidth() - size * COUNT) / 2f + (index % COUNT + 0.5f) * size;
    }

    private float centerY(int index) {
        float size = cellSize();
        return (getHeight() - size * COUNT) / 2f + (index / COUNT + 0.5f) * size;
    }

    /** The point under (x, y), or -1. */
    private int pointAt(float x, float y) {
        // The hit radius is a third of a cell, larger than the drawn quarter-cell ring, yet
        // neighbouring hit circles never overlap. The first point hit wins.
        float radius = cellSize() / 3f;
        for (int i = 0; i < COUNT * COUNT; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored before layout gives a size. Once misses reach tryTimes they are
        // ignored too, but only with an exceed listener and a saved pattern. Returning false on
        // DOWN drops the rest of that gesture. Only removePassword clears the count then.
        if (cellSize() <= 0 || (exceedListener != null && isSetPassword() && unmatchedCount >= tryTimes)) {
            return false;
        }
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                choose.clear();
                lastCorrect = null;
                // fall through: the point under the finger counts
            case MotionEvent.ACTION_MOVE:
                int index = pointAt(lastX, lastY);
                // A point counts once per drawing, and passing back over it adds nothing.
                if (index >= 0 && !choose.contains(index)) choose.add(index);
                break;
            case MotionEvent.ACTION_UP:
                // A release that touched no point is ignored, and lastCorrect stays null.
                if (!choose.isEmpty()) onInputComplete(toPassword(choose));
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Each index is 0..8, so each point is one digit. For example, the top row left to right, then
     * the centre, gives "0124".
     */
    private static String toPassword(List<Integer> points) {
        StringBuilder sb = new StringBuilder();
        for (Integer p : points) sb.append(p);
        return sb.toString();
    }

    private void onInputComplete(String input) {
        if (isSetPassword()) {
            boolean matched = input.equals(SPUtils.getString(KEY_PASSWORD, ""));
            lastCorrect = matched;
            if (matched) {
                unmatchedCount = 0;
            } else {
                unmatchedCount++;
            }
            if (gestureEventListener != null) gestureEventListener.onGestureEvent(matched);
            // Fires on the miss that brings the count to tryTimes; onTouchEvent then refuses
            // further drawings.
            if (!matched && unmatchedCount >= tryTimes && exceedListener != null) {
                exceedListener.onUnmatchedExceedBoundary();
            }
        } else if (firstInput == null) {
            // The setting listener gets the number of points and may refuse a first drawing. A
            // refused drawing leaves firstInput null, so the next drawing is again a first. With
            // no listener any length is accepted.
            boolean accepted = settingListener == null || settingListener.onFirstInputComplete(input.length());
            lastCorrect = accepted;
            if (accepted) firstInput = input;
        } else if (firstInput.equals(input)) {
            lastCorrect = true;
            SPUtils.putString(KEY_PASSWORD, input);
            firstInput = null;
            if (settingListener != null) settingListener.onSuccess();
        } else {
            lastCorrect = false;
            if (settingListener != null) settingListener.onFail();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cellSize() <= 0) return;
        // Colours for a drawing in progress, an accepted one and a refused one.
        int color = lastCorrect == null ? Color.parseColor("#2F80ED")
                : lastCorrect ? Color.parseColor("#27AE60") : Color.parseColor("#EB5757");
        float radius = cellSize() / 4f;
        for (int i = 0; i < COUNT * COUNT; i++) {
            pointPaint.setColor(choose.contains(i) ? color : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), radius, pointPaint);
        }
        linePaint.setColor(color);
        for (int i = 1; i < choose.size(); i++) {
            canvas.drawLine(centerX(choose.get(i - 1)), centerY(choose.get(i - 1)),
                    centerX(choose.get(i)), centerY(choose.get(i)), linePaint);
        }
        // The line to the finger is drawn only while drawing; after release the result colours
        // stay without it.
        if (lastCorrect == null && !choose.isEmpty()) {
            int last = choose.get(choose.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), lastX, lastY, linePaint);
        }
    }
}
