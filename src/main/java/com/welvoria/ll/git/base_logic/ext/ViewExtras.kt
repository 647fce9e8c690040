/*
 * Extension helpers for Android views: setting compound drawables, toggling visibility, running
 * code after layout, editing margins, deciding when a touch should hide the keyboard, capturing
 * WebView screenshots and styling text. The functions keep no shared state and each one acts only
 * on its receiver. captureWebView uses the X5 extension when it exists and otherwise falls back to
 * the private capturePicture path.
 */
package com.welvoria.ll.git.base_logic.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.InputFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import com.tencent.smtt.sdk.WebView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Sets bounds to the intrinsic size because setCompoundDrawables draws with each drawable's
 * existing bounds, so a drawable with empty bounds would not show.
 */
fun Drawable.initBounds() = setBounds(0, 0, intrinsicWidth, intrinsicHeight)

fun TextView.setDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) {
    // Null sides are skipped here and passed through as null, which clears that side.
    left?.initBounds()
    top?.initBounds()
    right?.initBounds()
    bottom?.initBounds()
    setCompoundDrawables(left, top, right, bottom)
}

/**
 * The early returns skip the assignment when the view is already in the target state; for example,
 * setVisible(false, false) on a GONE view still changes it to INVISIBLE.
 */
fun View.setVisible(isVisible: Boolean, setGone: Boolean = true) {
    when {
        isVisible && visibility == View.VISIBLE -> {
            return
        }
        !isVisible && setGone && visibility == View.GONE -> {
            return
        }
        !isVisible && !setGone && visibility == View.INVISIBLE -> {
            return
        }
    }

    visibility = if (isVisible) View.VISIBLE else if (setGone) View.GONE else View.INVISIBLE
}

fun TextView.setTxt(txt: String?, defaultTxt: String = "") {
    text = txt ?: defaultTxt
}

/**
 * The listener removes itself on the first layout pass where both sizes are positive, so f runs
 * once; if the view never gets a nonzero size, f never runs and the listener stays registered.
 */
inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

/**
 * Half the height of the on-screen visible part; for example, a visible rect from 100 to 500 gives
 * 200.
 */
fun View.offsetCenter(): Int {
    val localVisibleRect = Rect()
    getGlobalVisibleRect(localVisibleRect)
    return (localVisibleRect.bottom - localVisibleRect.top).div(2)
}

/**
 * Throws ClassCastException unless layoutParams is a MarginLayoutParams; assigning the params back
 * makes the view pick up the change.
 */
inline fun View.setMargin(crossinline lpSet: ViewGroup.MarginLayoutParams.() -> Unit) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        lpSet()
    }.also {
        layoutParams = it
    }
}


/**
 * True only for an EditText touched at or above its top edge in window coordinates; for example,
 * with the top at 300, a touch at y 250 gives true.
 */
fun View.isShouldHideKeyboard(event: MotionEvent): Boolean {
    if (this is EditText) {
        val leftTop = intArrayOf(0, 0)
        //获取输入框当前的location位置
        getLocationInWindow(leftTop)
        //点击位置在输入框顶部及以上时需要隐藏键盘
        return event.y <= leftTop[1]
    }
    return false
}

/**
 * 获取 WebView 截屏
 * @see captureWebViewKitKat
 */
fun WebView.captureWebView(): Bitmap? {
    // Without the X5 extension, the system capturePicture path is used.
    return if (x5WebViewExtension == null) {
        captureWebViewKitKat()
    } else {
        // 使用 X5 内核扩展截取整页
        val scrollWidth = computeHorizontalScrollRange()
        val scrollHeight = computeVerticalScrollRange()
        // The bitmap covers the full scroll range; RGB_565 has no alpha and uses 2 bytes per
        // pixel.
        val bitmap = Bitmap.createBitmap(
            scrollWidth,
            scrollHeight, Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // Maps content units to scroll pixels; for example, scrollWidth 1080 and contentWidth 360
        // give a scale of 3.0.
        val scale = scrollWidth / contentWidth.toFloat()
        val heightScale = scrollHeight / contentHeight.toFloat()
        canvas.scale(scale, heightScale)
        x5WebViewExtension.snapshotWholePage(canvas, false, false)
        bitmap
    }
}


//通过 capturePicture 获取截图，宽高无效时返回 null
private fun WebView.captureWebViewKitKat(): Bitmap? {
    return capturePicture().run {
        val w: Int = width
        val h: Int = height
        // A picture with zero width or height yields null.
        if (w > 0 && h > 0) {
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            val canvas = Canvas(bmp)
            draw(canvas)
            bmp
        } else null
    }
}


fun CommonNavigator.fixBugs() {
    //布局时不重新选中
    reselectWhenLayout = false
}

fun TextView.addDelLine() {
    // Replaces every existing paint flag, so flags set earlier are dropped.
    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}

/**
 * Bold or normal text, keeping the typeface otherwise.
 */
fun TextView.setBold(isBold: Boolean) {
    // Builds from the current typeface so the family is kept.
    typeface = Typeface.create(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * At most maxLength characters can be entered.
 */
fun EditText.setMaxLength(maxLength: Int) {
    // Replaces any filters already on the field.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

/**
 * The settings the app's own pages need: JavaScript (they call into the app) and DOM storage.
 */
fun android.webkit.WebView.initSetting() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    // Honours the page's viewport meta tag and zooms out to fit the width.
    settings.useWideViewPort = true
    settings.loadWithOverviewMode = true
}
