package com.quamemex.fq.main.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The login screens' input field: an EditText whose password text can be shown or hidden.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text in plain form when show is true, else masks it, and puts the cursor after
     * the first selection characters (clamped to the text).
     */
    public void switchPassWord(boolean show, int selection) {
        // HideReturnsTransformationMethod shows the characters as typed;
        // PasswordTransformationMethod masks them.
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        int length = getText() == null ? 0 : getText().length();
        // Keeps the cursor within 0..length, so a stale selection cannot throw. For example, 10 on
        // 4 characters gives 4.
        setSelection(Math.max(0, Math.min(selection, length)));
    }
}
