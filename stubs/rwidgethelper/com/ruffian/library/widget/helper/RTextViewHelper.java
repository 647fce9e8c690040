// Stand-in for RWidgetHelper (com.ruffian.library.widget): helper.RTextViewHelper, the RBaseHelper of an RTextView,
// also setting its text colour and its left and top icons.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private int textColorNormal;

    public RTextViewHelper(TextView view) {
        super(view);
        textColorNormal = view.getCurrentTextColor();
    }

    public void setTextColorNormal(int color) {
        textColorNormal = color;
        mView.setTextColor(color);
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public void setIconNormalLeft(Drawable icon) {
        Drawable[] current = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, current[1], current[2], current[3]);
    }

    public void setIconNormalTop(Drawable icon) {
        Drawable[] current = mView.getCompoundDrawablesRelative();
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], icon, current[2], current[3]);
    }
}
