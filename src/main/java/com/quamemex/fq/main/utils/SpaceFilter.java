package com.quamemex.fq.main.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops spaces from what is typed or pasted.
 */
public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        // null tells the EditText to keep the input as typed. Example: pasting "a b" inserts "ab".
        // Only the plain space is dropped; tabs pass, and the returned text carries no spans.
        return text.contains(" ") ? text.replace(" ", "") : null;
    }
}
