/*
 * Shows a fixed number of verification code slots on top of an EditText: onDraw paints a gray dot
 * in each empty slot, the typed character centered in each filled slot, and an underline under
 * every slot that uses the darker paint once that slot is filled. The view registers itself as its
 * own TextWatcher, so every edit refreshes mCurrentPosition and requests a redraw. In
 * afterTextChanged it also trims input past mFigures and reports the text to the listener with a
 * completion flag. Slot width is derived from the screen width, the side margin, the gap and the
 * slot count. While attached, a Timer flips isCursorShowing on a fixed period, and a new one is
 * built on each reattach.
 */
package com.quamemex.fq.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.quamemex.fq.main.listener.VerificationLitener;
import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.base_logic.utils.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：验证码输入框
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationLitener, TextWatcher {

    private static final int DEFAULT_CURSOR_DURATION = 400;//光标停留时间
    private TextPaint paint;
    private float radius;//圆半径
    private float leftMargin;//左右边距
    private int delta;//下沉值
    private Paint.FontMetrics fontMetrics;
    /**
     * mFigures is the slot count, mCurrentPosition mirrors the text length, mEachRectLength is one
     * slot's width in pixels, and mCursorDuration is the timer period in milliseconds.
     */
    private int mFigures, mVerCodeMargin, mCurrentPosition = 0, mEachRectLength = 0, mBottomSelectedColor, mBottomNormalColor, mSelectedBackgroundColor, mCursorWidth, mCursorColor, mCursorDuration;
    private Paint mBottomSelectedPaint, mBottomNormalPaint, mCursorPaint, mSelectedBackgroundPaint, mNormalBackgroundPaint;
    private float mBottomLineHeight;

    private boolean isCursorShowing;//光标是否显示
    private TimerTask mCursorTimerTask;
    private Timer mCursorTimer;

    private OnVerificationCodeChangedListener onCodeChangedListener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before initPaint, because the paints take their stroke widths
        // and colors from the fields set there.
        initAttrs(attrs);
        // A plain color replaces the EditText's default background drawable, so only what onDraw
        // paints frames the slots.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        initPaint();
        initCursorTimer();
        setFocusableInTouchMode(true);
        // The view watches its own text, which drives both the redraws and the listener callbacks.
        super.addTextChangedListener(this);
    }

    private void initPaint() {
        mSelectedBackgroundPaint = new Paint();
        mSelectedBackgroundPaint.setColor(mSelectedBackgroundColor);

        mNormalBackgroundPaint = new Paint();
        mNormalBackgroundPaint.setColor(Color.parseColor("#e8e8e8"));

        radius = DisplayUtil.dp2px(3.0F);
        leftMargin = DisplayUtil.dp2px(55.0F);
        delta = DisplayUtil.dp2px(6.0F);

        mBottomSelectedPaint = new Paint();
        mBottomNormalPaint = new Paint();
        mBottomSelectedPaint.setColor(getResources().getColor(R.color.text_color_333333));
        mBottomNormalPaint.setColor(Color.parseColor("#e8e8e8"));

        mBottomSelectedPaint.setStrokeWidth(mBottomLineHeight);
        mBottomNormalPaint.setStrokeWidth(mBottomLineHeight);

        //光标相关
        mCursorPaint = new Paint();
        mCursorPaint.setAntiAlias(true);
        mCursorPaint.setColor(mCursorColor);
        mCursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCursorPaint.setStrokeWidth(mCursorWidth);

        paint = getPaint();
        paint.setTextAlign(Paint.Align.CENTER);//居中
        paint.setColor(getResources().getColor(R.color.text_color_333333));
        // Font metrics are captured once here, so the vertical centering in onDraw uses the text
        // size at construction time.
        fontMetrics = paint.getFontMetrics();
        // Computed from the screen width rather than this view's width. Calls to setFigures
        // or setVerCodeMargin compute it again. For example, a 1080px screen with 55dp
        // = 165px side margins, 4 figures and no gap gives (1080 - 330 - 0) / 4 = 187px per slot.
        mEachRectLength = (int) (((getScreenWidth(getContext()) - leftMargin * 2) - mVerCodeMargin * (mFigures - 1)) / mFigures);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, com.quamemex.fq.main.R.styleable.VerCodeEditText);

        mFigures = array.getInteger(com.quamemex.fq.main.R.styleable.VerCodeEditText_figures, 4);
        mVerCodeMargin = (int) array.getDimension(com.quamemex.fq.main.R.styleable.VerCodeEditText_verCodeMargin, 0f);

        mBottomSelectedColor = array.getColor(com.quamemex.fq.main.R.styleable.VerCodeEditText_bottomLineSelectedColor, getCurrentTextColor());
        mBottomNormalColor = array.getColor(com.quamemex.fq.main.R.styleable.VerCodeEditText_bottomLineNormalColor, getColor(android.R.color.darker_gray));
        // Defaults when the attribute is absent: 4 figures, no gap, a 5dp bottom line, a 1dp
        // cursor and a 400ms cursor period.
        mBottomLineHeight = array.getDimension(com.quamemex.fq.main.R.styleable.VerCodeEditText_bottomLineHeight, dp2px(5));

        mSelectedBackgroundColor = array.getColor(com.quamemex.fq.main.R.styleable.VerCodeEditText_selectedBackgroundColor, getColor(android.R.color.darker_gray));

        mCursorWidth = (int) array.getDimension(com.quamemex.fq.main.R.styleable.VerCodeEditText_cursorWidth, dp2px(1));
        mCursorColor = array.getColor(com.quamemex.fq.main.R.styleable.VerCodeEditText_cursorColor, getColor(android.R.color.darker_gray));

        mCursorDuration = array.getInteger(com.quamemex.fq.main.R.styleable.VerCodeEditText_cursorDuration, DEFAULT_CURSOR_DURATION);

        array.recycle();

        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    private void initCursorTimer() {
        // The task runs on the Timer's background thread, which is why it redraws with
        // postInvalidate rather than invalidate.
        mCursorTimerTask = new TimerTask() {
            @Override
            public void run() {
                isCursorShowing = !isCursorShowing;
                postInvalidate();
            }
        };

        mCursorTimer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 取消后的Timer不能再次使用，重新附加时需重建
        if (mCursorTimer == null) {
            // initCursorTimer also creates a new TimerTask, because a TimerTask that has already
            // been scheduled cannot be scheduled again.
            initCursorTimer();
        }
        // The first toggle runs at once, then one runs every mCursorDuration milliseconds (400 by
        // default).
        mCursorTimer.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling ends the timer thread, and setting the field to null is what tells
        // onAttachedToWindow to build a new one.
        mCursorTimer.cancel();
        mCursorTimer = null;
    }

    @Override
    public final void setCursorVisible(boolean visible) {
        super.setCursorVisible(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the base EditText handling is skipped, so a tap cannot place the caret
        // inside the code, and the selection is pinned to the end so new digits append. Returning
        // false means this view does not receive the rest of that gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取焦点，获取输入法键盘，保证编辑框继续响应输入操作
            requestFocus();
            setSelection(getText().length());
            showKeyBoard(getContext());
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed from the text on every draw, so the picture always matches the current
        // length.
        mCurrentPosition = getText().length();
        int rectWidth = mEachRectLength;
        // The drawn width of a slot is the slot length minus horizontal padding, and slot i starts
        // at i * (width + gap). With width 187 and gap 0, slot 1 starts at 187 and is centered at
        // 187 + 93 = 280.
        int width = rectWidth - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Dots mark only the empty slots, from the first unfilled index up to mFigures.
        for (int i = mCurrentPosition; i < mFigures; i++) {
            canvas.save();
            float x = width * i + mVerCodeMargin * i + width / 2;//x坐标=中心点+偏移量
            float y = (float) (height / 2 - delta);//y坐标=中心点-下沉值
            canvas.drawCircle(x, y, radius, mNormalBackgroundPaint);
            canvas.restore();
        }

        String source = getText().toString();

        for (int i = 0; i < source.length(); i++) {
            canvas.save();
            float x = width * i + mVerCodeMargin * i + width / 2;//x坐标=中心点+偏移量
            // This baseline centers the glyph's top-to-bottom extent in the content height;
            // fontMetrics.top is negative, so subtracting it moves the baseline down by the
            // ascent. Text and dots are then both raised by delta.
            float offset = (float) ((height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top);
            float y = offset - delta;//y坐标=中心点-下沉值
            canvas.drawText(String.valueOf(source.charAt(i)), x, y, paint);
            canvas.restore();
        }

        for (int i = 0; i < mFigures; i++) {  // 绘制底部线条
            canvas.save();

            // Placing the stroke center half its thickness above the content bottom keeps the
            // whole line inside the view.
            float startY = (float) height - mBottomLineHeight / 2;
            int startX = width * i + mVerCodeMargin * i;

            // Slots with an index below the text length are filled and get the selected paint.
            if (i < mCurrentPosition) {
                canvas.drawLine(startX, startY, startX + width, startY, mBottomSelectedPaint);
            } else {
                canvas.drawLine(startX, startY, startX + width, startY, mBottomNormalPaint);
            }

            canvas.restore();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // At this point the text still has its old length; onTextChanged and afterTextChanged
        // update the value again.
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        mCurrentPosition = getText().length();
        postInvalidate();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        mCurrentPosition = getText().length();
        postInvalidate();
        // Exactly mFigures characters reports the code as complete, and the return skips the
        // trimming branch.
        if (getText().length() == mFigures) {
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(editable.toString(), true);
            }

            return;
        }

        if (getText().length() > mFigures) {
            // This delete re-enters afterTextChanged with exactly mFigures characters, which
            // already reports completion, so the call below only runs if the text was not trimmed.
            getText().delete(mFigures, getText().length());

            if (onCodeChangedListener != null && getText().length() > mFigures) {
                onCodeChangedListener.onInputCompleted(editable.toString(), true);
            }
        } else {
            // Shorter text, including empty text after everything is deleted, is reported with the
            // completion flag false.
            if (onCodeChangedListener != null) {
                onCodeChangedListener.onInputCompleted(editable.toString(), false);
            }
        }
    }

    @Override
    public void setFigures(int figures) {
        mFigures = figures;
        // Same formula as in initPaint: for example, 6 figures with a 10px gap on a 1080px screen
        // with 165px margins give (750 - 50) / 6 = 116px after the int cast.
        mEachRectLength = (int) (((getScreenWidth(getContext()) - leftMargin * 2) - mVerCodeMargin * (mFigures - 1)) / mFigures);
        postInvalidate();
    }

    @Override
    public void setVerCodeMargin(int margin) {
        mVerCodeMargin = margin;
        mEachRectLength = (int) (((getScreenWidth(getContext()) - leftMargin * 2) - mVerCodeMargin * (mFigures - 1)) / mFigures);
        postInvalidate();
    }

    @Override
    public void setBottomSelectedColor(int bottomSelectedColor) {
        // The argument is a color resource id, not a color value, and it is resolved through
        // ContextCompat.
        this.mBottomSelectedColor = getColor(bottomSelectedColor);
        postInvalidate();
    }

    @Override
    public void setBottomNormalColor(int bottomNormalColor) {
        this.mBottomNormalColor = getColor(bottomNormalColor);
        postInvalidate();
    }

    @Override
    public void setSelectedBackgroundColor(int selectedBackground) {
        this.mSelectedBackgroundColor = getColor(selectedBackground);
        postInvalidate();
    }

    @Override
    public void setBottomLineHeight(int bottomLineHeight) {
        this.mBottomLineHeight = bottomLineHeight;
        postInvalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.onCodeChangedListener = listener;
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    private int dp2px(int dp) {
        // The cast truncates, so 5dp at density 2.75 gives 13 rather than 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 获取屏幕尺寸宽度
     */
    public static int getScreenWidth(Context context) {
        // Returns the full width in pixels of the default display, whatever space this view is
        // actually given in its layout.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void showKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Called right after requestFocus, so the SHOW_FORCED request targets this view as the
        // focused editor.
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}
