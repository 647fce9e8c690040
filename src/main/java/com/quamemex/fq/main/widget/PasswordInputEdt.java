package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit pay password field drawn as six boxes, one dot for each digit typed. When the last
 * digit is typed the listener gets the whole password.
 */
public class PasswordInputEdt extends AppCompatEditText {

    public interface onInputOverListener {
        void onInputOver(String password);
    }

    private static final int NUM_LENGTH = 6;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private onInputOverListener onInputOverListener;

    public PasswordInputEdt(Context context) {
        this(context, null);
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Digits only, so a numeric keyboard is shown.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six, so afterTextChanged never sees more. This replaces any filters set
        // in the layout.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUM_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // The real text and cursor are invisible; only the boxes and dots drawn in onDraw show.
        setTextColor(Color.TRANSPARENT);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(2f);
        rectPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time the length reaches six, including after deleting and retyping
                // the last digit.
                if (s.length() == NUM_LENGTH && onInputOverListener != null) {
                    onInputOverListener.onInputOver(s.toString());
                }
            }
        });
    }

    public void setOnInputOverListener(onInputOverListener listener) {
        this.onInputOverListener = listener;
    }

    /** Empties the field for a new entry. */
    public void clearAll() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The EditText's own drawing is skipped. Boxes are square: a sixth of the width, capped by
        // the height. For example, 600 x 80 gives 80px boxes starting at 60.
        float box = Math.min(getWidth() / (float) NUM_LENGTH, getHeight());
        float left = (getWidth() - box * NUM_LENGTH) / 2f;
        int typed = getText() == null ? 0 : getText().length();
        for (int i = 0; i < NUM_LENGTH; i++) {
            // The 1px inset keeps the 2px stroke inside the view and apart from the neighbouring
            // box.
            rect.set(left + i * box + 1, 1, left + (i + 1) * box - 1, box - 1);
            canvas.drawRect(rect, rectPaint);
            if (i < typed) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), box / 8f, dotPaint);
            }
        }
    }
}
