/*
 * Text view that renders HTML through HtmlTextView, with images fetched over HTTP, and shows plain
 * text unchanged.
 */
package com.welvoria.ll.git.base_logic.widget

import android.content.Context
import android.util.AttributeSet
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class RichTextView : HtmlTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun setHtml(html: String) {
        // Any string containing both angle brackets counts as HTML, even text like "a < b > c".
        val richText = html.contains("<") && html.contains(">")
        if (richText) {
            // "</br>\n" is replaced before "</br>" so the newline after the tag is dropped along
            // with it.
            val normalizedHtml = html.replace("</br>\n", "<br>").replace("</br>", "<br>")
            setHtml(normalizedHtml, HtmlHttpImageGetter(this))
        } else {
            text = html
        }
    }
}
