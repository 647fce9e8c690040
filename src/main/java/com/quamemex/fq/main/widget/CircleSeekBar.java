package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring of the audio player: a grey circle with the played part (curProcess of
 * maxProcess) drawn over it clockwise from the top.
 */
public class CircleSeekBar extends View {
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProcess = 100;
    private int curProcess;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke converted to pixels; at density 3.0 this is 9 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(stroke);
        wheelPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#EA425A"));
    }

    public void setMaxProcess(int maxProcess) {
        // curProcess is not clamped again here, so set the maximum before the current value.
        this.maxProcess = maxProcess;
        invalidate();
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setCurProcess(int curProcess) {
        // Clamped to 0..maxProcess. Example: 150 with a maximum of 100 gives 100, and -5 gives 0.
        this.curProcess = Math.max(0, Math.min(curProcess, maxProcess));
        invalidate();
    }

    public int getCurProcess() {
        return curProcess;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke so the stroke is not clipped at the view's edges.
        float half = wheelPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        // Example: a 100×80 view with a 9 px stroke gives a size of 80 and an oval from (14.5,
        // 4.5) to (85.5, 75.5), centred on the shorter side.
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, wheelPaint);
        // A maximum of 0 or less would make a zero or negative divisor, so no progress is drawn
        // then.
        if (maxProcess > 0) {
            // -90° starts at 12 o'clock. Example: 25 of 100 sweeps 90° clockwise.
            canvas.drawArc(oval, -90, 360f * curProcess / maxProcess, false, progressPaint);
        }
    }
}
