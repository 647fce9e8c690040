/*
 * Defines the contract an image backend must meet so ImgUtils and its extension functions can
 * delegate to it without naming Glide. GlideLoader is the default implementation, and initLoader
 * swaps in another.
 */
package com.welvoria.git.imgload.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import java.io.File

interface ILoader {
    /**
     * Holder arguments are drawable resource ids; owner is the caller whose lifecycle may scope
     * the request.
     */
    fun display(
        view: View, model: Any?, owner: Any,
        header: HashMap<String, String>,
        radius: Int, isBlur: Boolean,
        placeHolder: Int, errorHolder: Int, fallbackHolder: Int
    )
    fun displayTarget(
        view: ImageView,
        model: Any?, target: ImageViewTarget<Bitmap>, owner: Any)

    fun cache(
        context: Context,
        model: Any?, width: Int?, height: Int?
    )

    fun displayCache(view: View, model: Any?)
    fun loadBitmap(
        context: Context,
        model: Any?,
        callBack: (bitmap: Bitmap?) -> Unit
    )
    fun loadDrawable(
        context: Context,
        model: Any?,
        callBack: (bitmap: Drawable?) -> Unit
    )
    fun downLoadImg(
        context: Context,
        model: Any?,
        callBack: (file: File?) -> Unit
    )
    fun pauseRequests(context: Context)
    fun resumeRequests(context: Context)
}
