package com.welvoria.ll.git.base_logic.utils.pic

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import java.util.ArrayList
import kotlin.math.min

/**
 * Crops the chosen image without a crop screen: the largest centred part of ratio [ratioX]:[ratioY]
 * (the whole image when [freeStyle]), scaled to fit [width] x [height], cut to a circle when
 * [isCircle]. The result goes back to the selector as a crop screen's would; a failure reports
 * the crop error.
 */
class ImageFileCropEngine(
    private val ratioX: Float,
    private val ratioY: Float,
    private val width: Int,
    private val height: Int,
    private val freeStyle: Boolean,
    private val isCircle: Boolean,
    private val showGrid: Boolean
) : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        try {
            val src = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("cannot decode $srcUri")
            var cropWidth = src.width
            var cropHeight = src.height
            if (!freeStyle && ratioX > 0 && ratioY > 0) {
                if (cropWidth * ratioY > cropHeight * ratioX) cropWidth = (cropHeight * ratioX / ratioY).toInt() else cropHeight = (cropWidth * ratioY / ratioX).toInt()
            }
            val scale = min(1f, min(width.toFloat() / cropWidth, height.toFloat() / cropHeight))
            var out = Bitmap.createBitmap(src, (src.width - cropWidth) / 2, (src.height - cropHeight) / 2, cropWidth, cropHeight)
            out = Bitmap.createScaledBitmap(out, (cropWidth * scale).toInt().coerceAtLeast(1), (cropHeight * scale).toInt().coerceAtLeast(1), true)
            if (isCircle) {
                val round = Bitmap.createBitmap(out.width, out.height, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                Canvas(round).apply {
                    drawCircle(out.width / 2f, out.height / 2f, min(out.width, out.height) / 2f, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    drawBitmap(out, 0f, 0f, paint)
                }
                out = round
            }
            resolver.openOutputStream(destinationUri).use {
                out.compress(if (isCircle) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it!!)
            }
            val data = Intent().putExtra("output", destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, out.width)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, out.height)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, out.width.toFloat() / out.height)
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
        } catch (e: Exception) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent().putExtra(Crop.EXTRA_ERROR, e))
        }
    }
}
