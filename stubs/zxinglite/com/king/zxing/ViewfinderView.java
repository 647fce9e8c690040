// Stand-in for ZXingLite 2.x (com.king.zxing), without CameraX (its 1.0 releases are not served): ViewfinderView, darkens the preview outside the centred
// scan square and outlines it.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint mask = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    /**
     * Colours are fixed and attrs unread; ZXingLite's ViewfinderView styles itself from XML
     * attributes.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x60000000);
        frame.setColor(0xFF1FB3E2);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int size = (int) (Math.min(w, h) * 0.625f);
        int left = (w - size) / 2, top = (h - size) / 2;
        canvas.drawRect(0, 0, w, top, mask);
        canvas.drawRect(0, top, left, top + size, mask);
        canvas.drawRect(left + size, top, w, top + size, mask);
        canvas.drawRect(0, top + size, w, h, mask);
        canvas.drawRect(left, top, left + size, top + size, frame);
    }
}
