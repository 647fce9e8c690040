// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): configure.PickerOptions, what a builder sets on a picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String textContentTitle = "";
    public int textColorConfirm = 0xff057dff;
    public int textColorCancel = 0xff057dff;
    public int textColorTitle = 0xff000000;
    public int bgColorTitle = 0xfff5f5f5;
    public int bgColorWheel = 0xffffffff;
    public int textSizeContent = 18;
    public int textColorCenter = 0xff2a2a2a;
    public int dividerColor = 0xffd5d5d5;
    public float lineSpacingMultiplier = 1.6f;
    public Typeface font = Typeface.MONOSPACE;
    public boolean isCenterLabel = true;
    public boolean cyclic = false;
    public int option1, option2, option3;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
}
