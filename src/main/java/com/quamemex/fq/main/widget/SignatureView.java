/*
 * A freehand signature pad that draws finger strokes into an off-screen bitmap and can export that
 * bitmap cropped to the inked area. onSizeChanged creates cacheBitmap and mCanvas at the view size
 * and fills them with the background color. onTouchEvent builds a smoothed Path while the finger
 * moves and copies it into cacheBitmap when the finger lifts, and onDraw paints the bitmap first
 * and then the live path. isTouched records whether anything has been drawn since the last reset
 * and is pushed to OnSignTouchListener on each move, clear and resize. getClearBlankBmp and
 * saveToBytes read cacheBitmap, so they need a prior layout pass and include only strokes that
 * have been lifted.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.utils.DensityUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;

/**
 * 签名的自定义View
 *
 */
public class SignatureView extends View {
    private static final String TAG = "SignatureView";
    /**
     * 笔的宽度
     */
    public static final int PEN_WIDTH = 10;

    /**
     * 笔的颜色
     */
    public static final int PEN_COLOR = Color.BLACK;

    /**
     * 背景颜色
     */
    public static final int BACK_COLOR = Color.WHITE;

    private Paint mPaint = new Paint(); //画笔

    private Path mPath = new Path();// 实例化路径

    /**
     * Null until the first layout pass calls onSizeChanged, which is why clear() does nothing
     * before then.
     */
    private Canvas mCanvas; // 定义画布

    private Bitmap cacheBitmap;// 定义一个内存中的图片，该图片将作为缓冲区

    /**
     * Last point added to mPath. A move event advances it only once the finger has travelled 3 px
     * on either axis.
     */
    private float mPenX;// 笔的X坐标

    private float mPenY;// 笔的Y坐标

    private int mPentWidth = PEN_WIDTH;// 笔的宽度

    private int mPenColor = PEN_COLOR;// 笔的颜色

    private int mBackColor = BACK_COLOR;// 背景的颜色

    /**
     * Becomes true on the first move event after a down, and false again on clear() or a resize.
     */
    private boolean isTouched = false;

    private String mSavePath = null;

    private OnSignTouchListener onSignTouchListener;
    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取布局文件中设置的自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
        // Attributes missing from the layout fall back to the public defaults. penWidth is read
        // with getInt, so it is a raw pixel count rather than a dimension.
        mPenColor = typedArray.getColor(R.styleable.SignatureView_penColor, PEN_COLOR);
        mBackColor = typedArray.getColor(R.styleable.SignatureView_backColor, BACK_COLOR);
        mPentWidth = typedArray.getInt(R.styleable.SignatureView_penWidth, PEN_WIDTH);

        /**
         * 这个动作，是告诉系统回收资源，保证资源的合理使用。
         */
        typedArray.recycle();
        // init() must run after the attributes are read so the paint gets the configured width and
        // color.
        init();
    }

    public void setOnSignTouchListener(OnSignTouchListener onSignTouchListener) {
        this.onSignTouchListener = onSignTouchListener;
    }

    /**
     * 初始化画笔属性
     */

    private void init() {
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setStyle(Paint.Style.STROKE); //表示绘图风格为描边
        mPaint.setStrokeWidth(mPentWidth); //画笔宽度
        mPaint.setColor(mPenColor); //画笔颜色
    }

    /**
     * 获取当前画板状态
     *
     * @return
     */
    public boolean getTouched() {
        return isTouched;
    }

    /**
     * 设置笔的宽度
     *
     * @param pentWidth 笔的宽度
     */
    public void setPentWidth(int pentWidth) {
        this.mPentWidth = pentWidth;
        mPaint.setStrokeWidth(mPentWidth);
    }

    /**
     * 设置笔的颜色
     *
     * @param penColor 笔的颜色
     */
    public void setPenColor(int penColor) {
        this.mPenColor = penColor;
        mPaint.setColor(mPenColor);
    }

    /**
     * 设置笔的背景色
     *
     * @param backColor 笔的背景色
     */
    public void setBackColor(int backColor) {
        // Only stores the color. It is painted at the next clear() or onSizeChanged, and
        // getClearBlankBmp compares pixels against it.
        this.mBackColor = backColor;
    }

    /**
     * Wipes the bitmap to fully transparent with CLEAR mode and refills it with mBackColor, so the
     * cropping scan then finds only background. A stroke still in mPath that has not been lifted
     * is left as it is.
     */
    public void clear() {
        if (mCanvas != null) {
            isTouched = false;
            if(onSignTouchListener != null){
                onSignTouchListener.onSignTouchListener(isTouched);
            }
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//清除画布
            mCanvas.drawColor(mBackColor);// 重新绘制背景
            invalidate();
        }
    }

    /**
     * 得到Bitmap的字节数据
     *
     * @return
     */
    public byte[] saveToBytes() {
        // 得到裁切空白区域后bitmap
        try {
            // Returns the cropped bitmap as JPEG bytes at quality 80. Returns null if cropping or
            // compressing throws, for example before the first layout when cacheBitmap is null.
            Bitmap bmp = getClearBlankBmp();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            baos.close();
            bos.flush();
            bos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Snapshots the view itself through the drawing cache, so unlike getClearBlankBmp it includes
     * any in-progress path and is not cropped. The cache is copied as a mutable bitmap before the
     * cache is disabled, and null is returned if no cache could be built.
     */
    public Bitmap getBitmap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap cache = this.getDrawingCache();
        Bitmap bmp = cache == null ? null : cache.copy(cache.getConfig(), true);
        this.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * 获取保存的路径
     *
     * @return 返回保存的路径
     */
    public String getSavePath() {
        return mSavePath;
    }

    /**
     * 得到裁切后的bitmap
     *
     * @return
     */
    public Bitmap getClearBlankBmp() {
        // Scans cacheBitmap from each edge for the first row or column holding a pixel that
        // differs from mBackColor, pads that box by 10 dp and returns it as a new bitmap. Example
        // with blank = 20 px on a 400 x 200 bitmap whose ink spans rows 50 to 120 and columns 30
        // to 380: top becomes 30, bottom 140, left 10, and right 399 after clamping, giving a 389
        // x 110 result.
        int blank = DensityUtil.dip2px(getContext(), 10);// 需要留下的空白区域
        Bitmap bmp = cacheBitmap;

        int height = bmp.getHeight();
        int width = bmp.getWidth();
        // If no pixel differs from the background, the bounds stay 0 and the padding below turns
        // them into a blank-sized crop at the top-left corner.
        int top = 0, bottom = 0, left = 0, right = 0;

        int[] pixs = new int[width];
        boolean isStop;

        // 按行扫描
        for (int y = 0; y < height; y++) {
            // Rows are read one at a time into pixs. The comparison is an exact ARGB match, so
            // anti-aliased edge pixels of a stroke also count as ink.
            bmp.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    top = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        for (int y = height - 1; y >= 0; y--) {
            bmp.getPixels(pixs, 0, width, 0, y, width, 1);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    bottom = y;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        // Reallocated to the column length because each column scan reads height pixels with a
        // stride of 1.
        pixs = new int[height];
        // 按列扫描
        for (int x = 0; x < width; x++) {
            bmp.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    left = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        for (int x = width - 1; x > 0; x--) {
            bmp.getPixels(pixs, 0, 1, x, 0, 1, height);
            isStop = false;
            for (int pix : pixs) {
                if (pix != mBackColor) {
                    right = x;
                    isStop = true;
                    break;
                }
            }
            if (isStop) {
                break;
            }
        }

        if (blank < 0) {
            blank = 0;
        }

        // 对上下左右进行微调
        left -= blank;
        left = left > 0 ? left : 0;
        right += blank;
        right = right > width - 1 ? width - 1 : right;
        top -= blank;
        top = top > 0 ? top : 0;
        bottom += blank;
        bottom = bottom < height - 1 ? bottom : height - 1;

        return Bitmap.createBitmap(cacheBitmap, left, top,
                right - left, bottom - top);
    }

    /**
     * 绘画缓冲区大小发生改变
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize makes a new bitmap of the new size filled with the background. Strokes drawn
        // before the resize are dropped, and listeners are told nothing is drawn.
        cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(cacheBitmap);
        mCanvas.drawColor(mBackColor);
        isTouched = false;
        if(onSignTouchListener != null){
            onSignTouchListener.onSignTouchListener(isTouched);
        }
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Committed strokes come from the bitmap. The stroke still under the finger is drawn on
        // top from mPath until ACTION_UP moves it into the bitmap.
        canvas.drawBitmap(cacheBitmap, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPenX = event.getX();
                mPenY = event.getY();
                // 初始化路径
                mPath.moveTo(mPenX, mPenY);
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;

            case MotionEvent.ACTION_MOVE:
                isTouched = true;
                float x = event.getX();
                float y = event.getY();
                float preX = mPenX;
                float preY = mPenY;
                float dx = Math.abs(x - preX);
                float dy = Math.abs(y - preY);
                // A move under 3 px on both axes is skipped without updating mPenX and mPenY, so
                // small jitters accumulate until the threshold is crossed.
                if (dx >= 3 || dy >= 3) {
                    // Each segment ends at the midpoint between the last point and the new point,
                    // with the last point as control, which keeps joins smooth. Example: moving
                    // from (10,10) to (16,12) gives dx 6, so a curve is added ending at (13,11).
                    float cX = (x + preX) / 2;
                    float cY = (y + preY) / 2;
                    mPath.quadTo(preX, preY, cX, cY); //（preX,preY是控制点，cX,cY是终点）画一条二阶贝塞尔曲线，控制点用来控制曲线的弯曲度。
                    mPenX = x;
                    mPenY = y;
                }
                if(onSignTouchListener != null){
                    onSignTouchListener.onSignTouchListener(isTouched);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Commits the finished stroke to the bitmap and empties the path so the next down
                // starts a new stroke.
                mCanvas.drawPath(mPath, mPaint);
                mPath.reset();

                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSignTouchListener {
        void onSignTouchListener(boolean isTouched);
    }
}
