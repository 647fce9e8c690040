/*
 * Fills a lens-shaped background: the overlap of two regions bounded by mirrored quadratic curves
 * that run between the top-left and bottom-right corners. The fill color comes from a resource and
 * the bulge distance radius is 5 dp, both set once in init.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quamemex.fq.main.video.utils.DensityUtil;
import com.welvoria.ll.git.base_logic.R;

/**
 * 由两条弧边相交围成的填充背景
 */

public class SmallVoiceDeleteBackgroundView extends View {

    private Paint mPaint;

    private int radius;

    public SmallVoiceDeleteBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public SmallVoiceDeleteBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_bg_entity_count));
        radius = DensityUtil.dip2px(context,5);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int marginWidth = 0;
        int width = getWidth();
        int height = getHeight();

        // The first region lies on the top-right side of a curve whose control point sits radius
        // beyond the bottom-left corner.
        Path polygonPath = new Path();
        polygonPath.moveTo(marginWidth, marginWidth);
        polygonPath.quadTo(0 - radius, height + radius, width, height);
        polygonPath.lineTo(width, marginWidth);
        polygonPath.close();

        // The second region is its mirror, lying bottom-left of a curve that bows toward a control
        // point radius beyond the top-right corner.
        Path mirroredPath = new Path();
        mirroredPath.moveTo(marginWidth, marginWidth);
        mirroredPath.lineTo(marginWidth, height);
        mirroredPath.lineTo(width, height);
        mirroredPath.quadTo(width + radius, marginWidth - radius, marginWidth, marginWidth);
        mirroredPath.close();


        // Keeping only the overlap leaves the band between the two curves; a larger radius widens
        // it.
        polygonPath.op(mirroredPath, Path.Op.INTERSECT);


        canvas.drawPath(polygonPath, mPaint);



    }
}
