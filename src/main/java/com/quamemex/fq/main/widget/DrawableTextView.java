package com.quamemex.fq.main.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with one icon beside its text (left of it unless a layout gives another compound
 * drawable); setDrawable swaps the icon, keeping its own size.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Puts the new icon on the side that already holds one, checking top, then end, then bottom,
     * and otherwise at the start. Passing null clears every side, so the next call puts its icon
     * at the start.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            // Compound drawables are drawn within their bounds, so bounds must be set before they
            // are attached. Intrinsic size keeps the icon's own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Relative order is start, top, end, bottom, so in a right-to-left layout index 0 is the
        // right side.
        Drawable[] current = getCompoundDrawablesRelative();
        if (current[1] != null) {
            setCompoundDrawablesRelative(null, drawable, null, null);
        } else if (current[2] != null) {
            setCompoundDrawablesRelative(null, null, drawable, null);
        } else if (current[3] != null) {
            setCompoundDrawablesRelative(null, null, null, drawable);
        } else {
            setCompoundDrawablesRelative(drawable, null, null, null);
        }
    }

    /**
     * Shows the drawable at width x height beside the text; location 1 left, 2 top, 3 right,
     * 4 bottom; padding is the gap to the text.
     */
    public void drawDrawable(Drawable drawable, int width, int height, int location, int padding) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        setCompoundDrawablePadding(padding);
        // Any location other than 2, 3 or 4 puts the drawable at the start. The padding applies to
        // whichever side is used.
        switch (location) {
            case 2:
                setCompoundDrawablesRelative(null, drawable, null, null);
                break;
            case 3:
                setCompoundDrawablesRelative(null, null, drawable, null);
                break;
            case 4:
                setCompoundDrawablesRelative(null, null, null, drawable);
                break;
            default:
                setCompoundDrawablesRelative(drawable, null, null, null);
                break;
        }
    }
}
