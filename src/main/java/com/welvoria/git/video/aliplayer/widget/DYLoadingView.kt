package com.welvoria.git.video.aliplayer.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.welvoria.git.video.aliplayer.R

/**
 * Loading indicator of two balls that swap places; where they overlap the mix colour is drawn.
 * start() runs the animation, stop() halts it and resets the balls.
 */
class DYLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private var radius1 = 6 * density
    private var radius2 = 6 * density
    private var gap = 0.8f * density
    private var rtlScale = 0.7f
    private var ltrScale = 1.3f
    private var color1 = Color.parseColor("#FF4040")
    private var color2 = Color.parseColor("#00EEEE")
    private var mixColor = Color.BLACK
    private var duration = 350L
    private var pauseDuration = 80L
    private var scaleStartFraction = 0.2f
    private var scaleEndFraction = 0.8f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fraction = 0f
    private var swapped = false
    private var animator: ValueAnimator? = null

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DYLoadingView)
            radius1 = ta.getDimension(R.styleable.DYLoadingView_dy_radius1, radius1)
            radius2 = ta.getDimension(R.styleable.DYLoadingView_dy_radius2, radius2)
            gap = ta.getDimension(R.styleable.DYLoadingView_dy_gap, gap)
            rtlScale = ta.getFloat(R.styleable.DYLoadingView_dy_rtlScale, rtlScale)
            ltrScale = ta.getFloat(R.styleable.DYLoadingView_dy_ltrScale, ltrScale)
            color1 = ta.getColor(R.styleable.DYLoadingView_dy_color1, color1)
            color2 = ta.getColor(R.styleable.DYLoadingView_dy_color2, color2)
            mixColor = ta.getColor(R.styleable.DYLoadingView_dy_mixColor, mixColor)
            duration = ta.getInt(R.styleable.DYLoadingView_dy_duration, duration.toInt()).toLong()
            pauseDuration = ta.getInt(R.styleable.DYLoadingView_dy_pauseDuration, pauseDuration.toInt()).toLong()
            scaleStartFraction = ta.getFloat(R.styleable.DYLoadingView_dy_scaleStartFraction, scaleStartFraction)
            scaleEndFraction = ta.getFloat(R.styleable.DYLoadingView_dy_scaleEndFraction, scaleEndFraction)
            ta.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Room for the larger ball at its grown size: default radii of 6dp with scale 1.3 give
        // 7.8dp.
        val maxR = maxOf(radius1 * ltrScale, radius2 * ltrScale)
        // Two diameters, the gap and one grown radius. At density 1 the defaults give 24 + 0.8 +
        // 7.8, so 32 px.
        val w = (radius1 * 2 + radius2 * 2 + gap + maxR).toInt() + paddingLeft + paddingRight
        // Tall enough for the grown ball: 15 px at density 1 with the defaults.
        val h = (maxR * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    private fun scaleAt(f: Float, target: Float): Float {
        // Outside the start..end window the balls keep their own size.
        if (f <= scaleStartFraction || f >= scaleEndFraction) return 1f
        val mid = (scaleStartFraction + scaleEndFraction) / 2
        // Linear ramp, 1 at the window edges and the target at its middle. With the defaults,
        // ltrScale 1.3 gives 1.3 at 0.5 and 1.15 at 0.35.
        val part = if (f < mid) (f - scaleStartFraction) / (mid - scaleStartFraction)
        else (scaleEndFraction - f) / (scaleEndFraction - mid)
        return 1f + (target - 1f) * part
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        // The ball centres start radius1+radius2+gap apart, centred in the view: 12.8dp with the
        // defaults.
        val left = width / 2f - (radius1 + radius2 + gap) / 2
        val right = width / 2f + (radius1 + radius2 + gap) / 2
        val distance = right - left
        // the left-to-right ball grows, the right-to-left one shrinks, while they cross
        val ltrX = left + distance * fraction
        val rtlX = right - distance * fraction
        // After each cycle the balls have changed sides, so colours and radii swap to keep each
        // ball its own.
        val (ltrColor, rtlColor) = if (swapped) color2 to color1 else color1 to color2
        val ltrR = (if (swapped) radius2 else radius1) * scaleAt(fraction, ltrScale)
        val rtlR = (if (swapped) radius1 else radius2) * scaleAt(fraction, rtlScale)
        // The shrinking ball is drawn first, so the growing one lies on top.
        paint.color = rtlColor
        canvas.drawCircle(rtlX, cy, rtlR, paint)
        paint.color = ltrColor
        canvas.drawCircle(ltrX, cy, ltrR, paint)
        if (Math.abs(ltrX - rtlX) < ltrR + rtlR) {
            // overlap: the part of the right-to-left ball inside the other one takes the mix colour
            canvas.save()
            // Clipping to the front ball's circle paints only the part where the two overlap.
            canvas.clipPath(Path().apply { addCircle(ltrX, cy, ltrR, Path.Direction.CW) })
            paint.color = mixColor
            canvas.drawCircle(rtlX, cy, rtlR, paint)
            canvas.restore()
        }
    }

    /** The two balls' colours and the colour where they overlap. */
    fun setColors(color1: Int, color2: Int, mixColor: Int) {
        this.color1 = color1
        this.color2 = color2
        this.mixColor = mixColor
        invalidate()
    }

    fun start() {
        // A second call while running starts no second animator.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@DYLoadingView.duration
            // The start delay holds back only the first cycle. Repeats follow without the pause.
            startDelay = pauseDuration
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: android.animation.Animator) {
                    // Each cycle ends with the balls in each other's place. Flipping here lets the
                    // next cycle restart from fraction 0 with roles swapped.
                    swapped = !swapped
                }
            })
            start()
        }
    }

    fun stop() {
        // Listeners go first, so nothing the animator sets survives the reset below.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        fraction = 0f
        swapped = false
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running for a detached view.
        stop()
        super.onDetachedFromWindow()
    }
}
