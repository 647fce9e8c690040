package com.welvoria.ll.git.base_logic.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.welvoria.ll.git.base_logic.R
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * The app's pull-to-refresh header: the classic header in the app's small grey text.
 */
class MyRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ClassicsHeader(context, attrs, defStyleAttr) {

    init {
        // mTitleText is made by ClassicsHeader's constructor, so it exists when init runs.
        mTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // Arrow and progress icons are 20 dp.
        setDrawableSize(20f)
    }
}
