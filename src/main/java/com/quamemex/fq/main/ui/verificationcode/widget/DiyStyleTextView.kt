/*
 * Shows text in which every match of a caller-supplied regex is drawn in a chosen colour.
 * setColorRegex stores the pattern and colour and turns on link-style touch handling. Every
 * setText call is routed through setTextStyle, which wraps each match in a span that recolours it.
 * The pattern is read when the text is set, so setColorRegex has to run before the text it should
 * affect is set.
 */
package com.quamemex.fq.main.ui.verificationcode.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

class DiyStyleTextView : AppCompatTextView {
    /**
     * Empty means no colouring: setTextStyle then returns a builder with no spans added.
     */
    private var colorRegex = ""
    private var color = 0
    /**
     * Parallel lists filled by each setTextStyle pass: strArr holds the matched text and indexArr
     * its start offset at the same position.
     */
    private val strArr: MutableList<String> = ArrayList()
    private val indexArr: MutableList<Int> = ArrayList()


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returns this so it can be chained with a following setText call.
     */
    fun setColorRegex(colorRegex: String, color: Int): DiyStyleTextView {
        // LinkMovementMethod lets the ClickableSpans added in setTextStyle receive touch events.
        setMovementMethod(LinkMovementMethod.getInstance())
        this.colorRegex = colorRegex
        this.color = color
        return this
    }

    /**
     * Routes every text assignment through setTextStyle so matches are coloured however the text
     * is set.
     */
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(setTextStyle(text, false), type)
    }

    /**
     * With isSetText true the styled text is also applied to the view; with false it is only
     * returned, as the setText override needs.
     */
    fun setTextStyle(text: CharSequence, isSetText: Boolean): CharSequence {
        //如果为空，直接显示原text
        if (TextUtils.isEmpty(text)) {
            if (isSetText) {
                super.setText(text)
            }
            return text
        }
        val builder = SpannableStringBuilder(text)
        //颜色
        if (!TextUtils.isEmpty(colorRegex)) {
            // Cleared on each call so matches from earlier text do not leak into this pass.
            indexArr.clear()
            strArr.clear()
            val pattern = Pattern.compile(colorRegex)
            val matcher: Matcher = pattern.matcher(text)
            // Example: regex "\d+" on "code 1234 sent" finds "1234" at 5, so the span covers
            // offsets 5 to 9.
            while (matcher.find()) {
                strArr.add(matcher.group())
                indexArr.add(matcher.start())
            }
            for (i in indexArr.indices) {
                val index = indexArr[i]
                val clickText = strArr[i]
                builder.setSpan(TextViewClickSpan(clickText), index, index + clickText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (isSetText) {
            super.setText(builder)
        }
        return builder
    }


    private inner class TextViewClickSpan(private val clickText: String) : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        /**
         * Does not call super, so only the colour changes and the default link underline is not
         * drawn; color is read when the span draws, not when it is created.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

}
