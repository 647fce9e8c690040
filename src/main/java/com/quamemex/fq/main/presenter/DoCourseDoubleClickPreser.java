/*
 * Detects a double tap on a view and, on the second tap, resizes a LinearLayout inside a
 * RelativeLayout to either a maximum or a default height. initDoubleClickListener must run first:
 * it stores the layout and registers this object as the view's touch listener, and onClick reads
 * that layout. Taps are timed only while doClick is true, and each detected double tap sets
 * doClick back to false, so setDoClick(true) must be called before each double tap.
 */
package com.quamemex.fq.main.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvoria.ll.git.base_logic.utils.LogUtils;

/**
 * 双击
 * */
public class DoCourseDoubleClickPreser implements View.OnTouchListener {
    private View doubleClickView;
    private long currentTimeMillis;
    /**
     * Maximum gap, in milliseconds, between two ACTION_DOWN events for them to count as a double
     * tap.
     */
    private final long DOUBLE_TIME = 300;
    private long lastClickTime = 0;
    private String TAG = DoCourseDoubleClickPreser.class.getSimpleName();
    private boolean isOpen=true;//是否是全屏显示
    private boolean doClick;
    private int maxHeight;//最大高度

    private int defaultHeight;//默认高度

    public void setDoClick(boolean doClick) {
        this.doClick = doClick;
    }

    //双击后执行的语句
    private void onDoubleClick(View view) {
        // Picks the height from the layout's current Y position. With maxHeight 1000, a Y of 600
        // (above 500) sets maxHeight, while a Y of 400 sets defaultHeight.
        if(linearLayout.getY()>maxHeight/2){
            isOpen = true;
        }else{
            isOpen=false;
        }
        // The cast requires the layout's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        if (isOpen) {
            //全屏
            layoutParams.height = maxHeight;
        } else {
            //正常屏
            layoutParams.height =defaultHeight;
        }
        linearLayout.setLayoutParams(layoutParams);
        LogUtils.e(TAG,""+maxHeight);
        doClick = false;
    }

    private LinearLayout linearLayout;

    public DoCourseDoubleClickPreser(View view) {
        LogUtils.e(TAG,"consture");
        doubleClickView = view;
    }

    private int doubleClick = 1;

    public void initDoubleClickListener(Context mContext, LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
        doubleClickView.setOnTouchListener(this);
    }

    public void onClick(View view) {
        LogUtils.e(TAG, "ONCLICK**************"+doClick+"******"+linearLayout.getY()+"*********"+ maxHeight);
        if (doClick) {
            LogUtils.e(TAG, "ENTER CAN CLICK");
            // Moves the previous tap time back and records the current one. Taps at 1000 ms and
            // 1200 ms give a 200 ms gap, which is below 300, so the double tap fires.
            lastClickTime = currentTimeMillis;
            currentTimeMillis = System.currentTimeMillis();
            LogUtils.e(TAG, "time=" + currentTimeMillis + "*****" + lastClickTime + "*****" + DOUBLE_TIME + "******" + (currentTimeMillis - lastClickTime));
            if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
                //判断在间距内,双击成立
                LogUtils.e(TAG, "click action down*******" + isOpen);
                onDoubleClick(view);
                // Resetting both timestamps stops a third quick tap from pairing with the second.
                lastClickTime = 0;
                currentTimeMillis = 0;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        LogUtils.e(TAG, "MotionEvent******" + motionEvent.getAction());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.e(TAG, "MotionEvent******" + "ACTION_DOWN");
                if (doubleClick >= 2) {
                    doubleClick = 1;
                }
                onClick(view);
                doubleClick++;
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.e(TAG, "MotionEvent******" + "ACTION_UP");
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                LogUtils.e(TAG, "MotionEvent******" + "ACTION_BUTTON_PRESS");
                break;

        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
    public void setdefaultHegiht(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }
    public int getMaxHeight() {
        return maxHeight;
    }
}
