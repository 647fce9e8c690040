/*
 * Classic SmartRefresh footer styled in each constructor: it sets the shared no-more-data text and
 * makes the title grey, 12dp.
 */
package com.welvoria.ll.git.base_logic.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.core.App
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class SmartFooter : ClassicsFooter {
    constructor(context: Context) : super(context) {
        setFooterStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setFooterStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setFooterStyle()
    }

    private fun setFooterStyle() {
        // A static field on ClassicsFooter, so this value is shared across the whole process.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = AppConfig.NO_MORE_STR
        // The color is read through App.instance, not the view's own context.
        mTitleText.setTextColor(ContextCompat.getColor(App.instance, R.color.color_999999))
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }
}
