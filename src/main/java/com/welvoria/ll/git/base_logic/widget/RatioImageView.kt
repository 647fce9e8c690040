package com.welvoria.ll.git.base_logic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welvoria.ll.git.base_logic.R

/**
 * An ImageView that keeps width_ratio:height_ratio; base says which side is measured
 * (0 width, 1 height) and which follows. Without a ratio it measures like an ImageView.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var base = 0
    private var widthRatio = 0f
    private var heightRatio = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioImageView).apply {
            base = getInt(R.styleable.RatioImageView_base, 0)
            widthRatio = getFloat(R.styleable.RatioImageView_width_ratio, 0f)
            heightRatio = getFloat(R.styleable.RatioImageView_height_ratio, 0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A missing or non-positive ratio falls back to normal measuring.
        if (widthRatio <= 0f || heightRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (base == 0) {
            // Takes the spec's size whatever its mode, so with wrap_content this is the parent's
            // limit.
            val w = MeasureSpec.getSize(widthMeasureSpec)
            // Width 1080 at 16:9 gives height 607.
            setMeasuredDimension(w, (w * heightRatio / widthRatio).toInt())
        } else {
            // Any non-zero base counts as height-based; the width spec is ignored.
            val h = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension((h * widthRatio / heightRatio).toInt(), h)
        }
    }
}
