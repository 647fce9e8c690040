/*
 * Load-more footer that applies the same look from every constructor: its own all-loaded message
 * and a title in color_999999 at 12 dp.
 */
package com.quamemex.fq.main.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.welvoria.ll.git.base_logic.R;
import com.welvoria.ll.git.core.App;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class SmartFooter extends ClassicsFooter {

    public SmartFooter(Context context) {
        super(context);
        setFooterStyle();
    }

    public SmartFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFooterStyle();
    }

    public SmartFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFooterStyle();
    }

    private void setFooterStyle() {
        // The field is static, so this changes the all-loaded text for every footer that reads it,
        // not only this one.
        SmartFooter.REFRESH_FOOTER_ALLLOADED = "- - - - - - - - - - - 我也是有底线的 - - - - - - - - - - -";

        // The color is resolved through the application context rather than the view's own
        // context.
        mTitleText.setTextColor(ContextCompat.getColor(App.instance, R.color.color_999999));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }
}
