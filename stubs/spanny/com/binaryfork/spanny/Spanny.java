// Stand-in for Spanny (com.binaryfork.spanny): a SpannableStringBuilder that appends text with spans over
// it. A replacement span (an image) given with empty text gets one placeholder character to draw over.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

public class Spanny extends SpannableStringBuilder {
    private static final String PLACEHOLDER = "\uFFFC";

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    public Spanny(CharSequence text, Object... spans) {
        super("");
        append(text, spans);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) text = "";
        if (text.length() == 0) {
            for (Object span : spans) {
                if (span instanceof ReplacementSpan) {
                    text = PLACEHOLDER;
                    break;
                }
            }
        }
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
