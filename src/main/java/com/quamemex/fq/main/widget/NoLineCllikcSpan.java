package com.quamemex.fq.main.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable text span drawn without the underline; the caller supplies onClick.
 */
public abstract class NoLineCllikcSpan extends ClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after super, which sets the link colour and underline, so only the underline is
        // dropped.
        ds.setUnderlineText(false);
    }
}
