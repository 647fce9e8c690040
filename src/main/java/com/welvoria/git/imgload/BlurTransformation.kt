package com.welvoria.git.imgload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 高斯模糊 (approximated by three box-blur passes on a quarter-size copy).
 */
class BlurTransformation @JvmOverloads constructor(
    private val context: Context,
    private val radius: Int = 15,
    private val sampling: Int = 4
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Works on a 1/sampling copy: a 400x300 image with sampling 4 is blurred at 100x75, and
        // never below 1x1.
        val width = maxOf(1, toTransform.width / sampling)
        val height = maxOf(1, toTransform.height / sampling)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draws the whole source shrunk into the small bitmap. The filter flag smooths the
        // reduction.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Three box passes each way approximate a Gaussian. Each uses radius/3+1, so radius 15
        // gives 6.
        repeat(3) {
            boxBlur(pixels, width, height, radius / 3 + 1, true)
            boxBlur(pixels, width, height, radius / 3 + 1, false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        // The result stays at the reduced size.
        return bitmap
    }

    /** One pass of a moving-average blur along the rows or the columns. */
    private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val out = IntArray(len)
        for (line in 0 until lines) {
            fun at(i: Int) = px[if (horizontal) line * w + i else i * w + line]
            var a = 0; var red = 0; var g = 0; var b = 0
            for (i in -r..r) {
                // Positions past either end repeat the edge pixel, so the borders do not darken.
                val c = at(i.coerceIn(0, len - 1))
                a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
            }
            val n = 2 * r + 1
            for (i in 0 until len) {
                out[i] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                // Slides the window one step: add the pixel entering at i+r+1, drop the one
                // leaving at i-r, both clamped to the line.
                val add = at((i + r + 1).coerceAtMost(len - 1))
                val sub = at((i - r).coerceAtLeast(0))
                a += (add ushr 24) - (sub ushr 24)
                red += ((add shr 16) and 0xff) - ((sub shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((sub shr 8) and 0xff)
                b += (add and 0xff) - (sub and 0xff)
            }
            // Written back only after the whole line, so every average reads unblurred input.
            for (i in 0 until len) px[if (horizontal) line * w + i else i * w + line] = out[i]
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius and sampling are in the key so different blurs are cached apart. Keep it in step
        // with equals and hashCode.
        messageDigest.update("$ID$radius$sampling".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode() = ID.hashCode() + radius * 1000 + sampling * 10

    private companion object {
        const val ID = "com.welvoria.git.imgload.BlurTransformation"
    }
}
