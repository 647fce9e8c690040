/*
 * Draws a circular progress ring: a full background circle, then an arc starting at the bottom
 * whose sweep is proportional to progress over MAX. The arc uses either a solid color or a
 * top-to-bottom gradient. The view forces itself square from its measured width, and onSizeChanged
 * rebuilds the gradient for the new size. onDraw derives stroke width and geometry from the width
 * on every draw. Only setPercentage triggers a redraw; the other setters just store values.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.quamemex.fq.main.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

public class CirclePercentView extends View {
    private Paint mPaint;
    public int MAX = 100;
    /**
     * Divisor that turns the half-width into the stroke width, so larger values give thinner
     * rings.
     */
    public static final int WIDTH_RADIUS_RATIO = 8;
    private float progressPercent;
    private int radius = WIDTH_RADIUS_RATIO;
    private int bgColor;
    private int progressColor;
    private boolean isGradient;
    private int startColor;
    private int endColor;
    private LinearGradient gradient;
    private RectF rectF;
    private boolean isShow;

    public CirclePercentView(Context context) {
        super(context);
        init();
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor sets the 20dp padding and reads attributes; the other
        // constructors keep the default radius ratio of WIDTH_RADIUS_RATIO.
        setPadding(DisplayUtil.dp2px(20), DisplayUtil.dp2px(20), DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        bgColor = typedArray.getColor(R.styleable.CirclePercentView_circleBgColor,
                getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_999999));
        progressColor = typedArray.getColor(R.styleable.CirclePercentView_circleProgressColor,
                getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        radius = typedArray.getInt(R.styleable.CirclePercentView_circleRadius1, WIDTH_RADIUS_RATIO);
        isGradient = typedArray.getBoolean(R.styleable.CirclePercentView_circleIsGradient, false);
        startColor = typedArray.getColor(R.styleable.CirclePercentView_circleStartColor,
                getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        endColor = typedArray.getColor(R.styleable.CirclePercentView_circleEndColor,
                getResources().getColor(com.welvoria.ll.git.base_logic.R.color.color_EA425A));
        isShow = typedArray.getBoolean(R.styleable.CirclePercentView_isShow, false);
        typedArray.recycle();
        init();
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the measured width, so the ring always gets a square whatever
        // height the layout asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Start and end share the x coordinate, so the gradient runs vertically from startColor at
        // the top to endColor at the bottom, using the colors set at resize time.
        gradient = new LinearGradient(getWidth(), 0, getWidth(), getHeight(), startColor, endColor,
                Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cirX = getWidth() / 2;
        int cirY = getWidth() / 2;
        // Example: a 400px-wide view with radius 8 gives cirX 200, strokeWidth 25 and arcStrock 12
        // (integer division). The background circle then has radius 188, which keeps the whole
        // stroke inside the bounds.
        int strokeWidth = cirX / radius;
        int arcStrock = strokeWidth / 2;
        // 背景圆弧
        mPaint.setShader(null);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(bgColor);
        canvas.drawCircle(cirX, cirY, cirX - arcStrock, mPaint); // 第一个参数  圆心X坐标，第二个参数圆心Y坐标，第三个参数圆的半径,第四个参数paint对象；
        // 弧度
        if (rectF == null) {
            // The arc rectangle is inset by half the stroke, like the circle, and is built only on
            // the first draw.
            rectF = new RectF(arcStrock, arcStrock, cirX * 2 - arcStrock, cirY * 2 - arcStrock);
        }
        if (isGradient) {
            mPaint.setShader(gradient);
        } else {
            mPaint.setColor(progressColor);
        }
        // Example: with MAX 100 and progress 25 the sweep is 3.6 * 25 = 90 degrees; the arc starts
        // at 90 degrees, which Android places at the bottom, and grows clockwise.
        float sweepAngle = 360f / MAX * progressPercent;
        canvas.drawArc(rectF, 90, sweepAngle, false, mPaint);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔为圆角笔触
        mPaint.setAntiAlias(true);
    }

    public void setMax(int max) {
        // Only affects the next draw; call setPercentage or invalidate to see it.
        MAX = max;
    }

    /**
     * 设置百分比 进度
     * @param percentage 百分比
     */
    public void setPercentage(float percentage) {
        this.progressPercent = percentage;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradient) {
        isGradient = gradient;
    }
}
