package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Play progress bar of the audio screens: a SeekBar whose thumb carries the text
 * "current time/all time" (setCurrentTime, setAllTime).
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String currentTime = "00:00";
    private String allTime = "00:00";

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        // 10sp in pixels. scaledDensity follows the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Replaces any earlier listener. The wrapper calls the listener without a null check, so a
     * null listener throws on the first callback.
     */
    public void setOnSeekBarChangeListener(final OnIndicatorSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress as a fraction of max. For example, 30 of 120 gives 0.25. A max of 0
                // gives 0 rather than an infinite or NaN value.
                float fraction = getMax() > 0 ? (float) progress / getMax() : 0f;
                listener.onProgressChanged(seekBar, progress, fraction);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        invalidate();
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = currentTime + "/" + allTime;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        float fraction = getMax() > 0 ? (float) getProgress() / getMax() : 0f;
        // Centres the text over the progress point of the track. For example, width 400 with 20px
        // padding on each side at half progress gives 200, minus half the text width.
        float x = getPaddingLeft() + available * fraction - textBounds.width() / 2f;
        // Keeps the whole text inside the view at both ends of the bar.
        x = Math.max(0, Math.min(x, getWidth() - textBounds.width()));
        // Puts the text's vertical centre on the bar's middle line.
        float y = getHeight() / 2f + textBounds.height() / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
