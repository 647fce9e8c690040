/*
 * Draws a row of vertical bars that rise from the bottom padding and move like an audio level
 * meter. onLayout seeds random bar heights and the spacing, and onDraw paints them. A background
 * thread started by start() rewrites the heights from a sine wave and posts a message to a handler
 * that invalidates the view on its looper. stop() only clears isPlaying, so the thread keeps
 * running but stops advancing time and requesting redraws. Detaching interrupts and drops the
 * thread, and reattaching restarts it while still playing.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.quamemex.fq.main.R;
import com.quamemex.fq.main.video.utils.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayingIcon extends View {

    //画笔
    private Paint paint;
    //话笔画的高度基准线
    private float basePointY;
    //话笔画的宽度基准线
    private float basePointX;
    //画笔的数量
    private int pointerNum;
    //画笔的间距
    private float pointerPadding;
    //画笔的粗细
    private float pointerWidth;
    //画笔的速度
    private int pointerSpeed;
    //画笔的颜色
    private int pointerColor = Color.RED;
    //保存画笔实例
    private List<Pointer> pointers = new ArrayList<>();
    //线程
    private Thread myThread;
    //是否播放
    private boolean isPlaying = false;
    //渲染
    private final Handler myHandler = new MyHandler(this);

    /**
     * Instances built in code use fixed defaults: 4 bars, a width of 2 passed through
     * DensityUtil.dip2px, a 40 ms tick and red.
     */
    public MusicPlayingIcon(Context context) {
        super(context);
        pointerNum = 4;
        pointerWidth = DensityUtil.dip2px(getContext(), 2);
        pointerSpeed = 40;
        init();
    }

    public MusicPlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayingIcon);
        pointerColor = typedArray.getColor(R.styleable.MusicPlayingIcon_pointer_color,Color.RED);
        pointerNum = typedArray.getInt(R.styleable.MusicPlayingIcon_pointer_num,4);
        pointerWidth = DensityUtil.dip2px(getContext(),typedArray.getFloat(R.styleable.MusicPlayingIcon_pointer_width,2));
        pointerSpeed = typedArray.getInt(R.styleable.MusicPlayingIcon_pointer_speed,40);
        typedArray.recycle();//一定要回收
        init();
    }

    public MusicPlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayingIcon);
        pointerColor = typedArray.getColor(R.styleable.MusicPlayingIcon_pointer_color,Color.RED);
        pointerNum = typedArray.getInt(R.styleable.MusicPlayingIcon_pointer_num,4);
        pointerWidth = DensityUtil.dip2px(getContext(),typedArray.getFloat(R.styleable.MusicPlayingIcon_pointer_width,2));
        pointerSpeed = typedArray.getInt(R.styleable.MusicPlayingIcon_pointer_speed,40);
        typedArray.recycle();
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(pointerColor);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bars stand on this baseline, so the bottom padding stays empty below them.
        basePointY = getHeight() - getPaddingBottom();
        Random random = new Random();
        if(pointers != null){
            pointers.clear();
        }
        for (int i = 0; i < pointerNum; i++) {
            // nextInt(10)+1 yields 1 to 10, so each starting height is 10% to 100% of the content
            // height; with 30 px of content the seeds range from 3 to 30 px.
            Pointer pointer = new Pointer((float) ((random.nextInt(10) + 1) * 0.1 * (getHeight() - getPaddingBottom() - getPaddingTop())));
            pointers.add(pointer);
        }
        // The width left over after all bars is split evenly across the gaps between them: 40 px
        // of content and 4 bars of 4 px give (40 - 16) / 3 = 8 px.
        pointerPadding = ((getWidth() - getPaddingLeft() - getPaddingRight()) - (pointerWidth * pointerNum)) / (pointerNum - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        basePointX = 0f + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            // Each rectangle runs from basePointY minus the bar height down to basePointY, then
            // the x cursor moves on by one bar plus one gap.
            canvas.drawRect(basePointX, basePointY - pointers.get(i).getHeight(), (basePointX + pointerWidth), basePointY, paint);
            basePointX = basePointX + pointerPadding + pointerWidth;
        }
    }

    /**
     * 开始
     */
    public void start() {
        if(!isPlaying){
            // A thread left over from an earlier start keeps running after stop, so it is reused
            // and only the flag is set again.
            if (myThread == null){
                myThread=new Thread(new MyRunnable());
                myThread.start();
            }
            isPlaying = true;
        }
    }

    /**
     * 停止
     */
    public void stop() {
        isPlaying = false;
        // Redraws once with the current heights; with time no longer advancing, the worker writes
        // the same heights on every tick, so the bars hold still.
        invalidate();
    }

    /**
     * 定义Pointer实体类,用来保存每一根线条的高度
     */
    public class Pointer {
        private float height;

        public Pointer(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    public class MyRunnable implements Runnable{
        @Override
        public void run() {
            float time = 0;
            while (time < Integer.MAX_VALUE) {
                try {
                    for (int i = 0; i < pointers.size(); i++) {
                        Pointer pointer = pointers.get(i);
                        if (pointer != null) {
                            // Offsetting the phase by the bar index keeps neighbours out of step;
                            // at time 0 bar 1 gets |sin 1| ≈ 0.84 of the content height, since
                            // basePointY minus the top padding equals that height.
                            float percentage = (float) Math.abs(Math.sin(i + time));
                            pointers.get(i).setHeight((basePointY - getPaddingTop()) * percentage);
                        }
                    }
                    // The sleep sets the frame interval and is also where an interrupt from
                    // onDetachedFromWindow surfaces, ending the loop.
                    Thread.sleep(pointerSpeed);
                    if(isPlaying){
                        myHandler.sendEmptyMessage(0);
                        time = (float) (time + 0.1);
                    }

                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 渲染
     */
    private static class MyHandler extends Handler {
        /**
         * The weak reference means queued messages do not keep the view reachable; invalidate is
         * skipped once the view has been collected.
         */
        private final WeakReference<View> mView;

        public MyHandler( View view) {
            mView =new WeakReference<>(view);
        }



        @Override
        public void handleMessage(Message msg) {
            View view = mView.get();
            if (view != null) {
                view.invalidate();
            }

        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying && myThread == null) {
            myThread = new Thread(new MyRunnable());
            myThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops invalidate messages still queued, then interrupts the worker so its sleep throws
        // and run returns; isPlaying is left as it is so onAttachedToWindow can restart the
        // thread.
        myHandler.removeCallbacksAndMessages(null);
        if (myThread != null) {
            try {
                myThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            myThread = null;
        }
    }
}
