/*
 * Implements ILoader with Glide's generated GlideApp API. Requests take their model through
 * configUrlHeader, except in displayTarget. display builds a request with header map, holders,
 * optional corner rounding and blur, and displayCache reads from cache only. cache preloads into
 * Glide's cache, and the load methods hand a Bitmap, Drawable or File to a callback. Most methods
 * catch exceptions thrown while building a request and only print the stack trace.
 */
package com.hj.jinkao.afp_project.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvoria.git.imgload.BlurTransformation
import com.welvoria.git.imgload.GlideRoundTransform
import com.welvoria.git.imgload.glide.ILoader
import com.welvoria.git.imgload.glide.ImgUtils
import com.welvoria.git.imgload.glide.configUrlHeader
import com.welvoria.git.imgload.glide.display
import com.welvoria.git.imgload.glide.intoBg
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlideAppLoader : ILoader {
    override fun display(
        view: View,
        model: Any?,
        owner: Any,
        header: HashMap<String, String>,
        radius: Int,
        isBlur: Boolean,
        placeHolder: Int,
        errorHolder: Int,
        fallbackHolder: Int
    ) {
        // FragmentActivity is checked before Activity because it is also an Activity. Any other
        // owner falls back to scoping the request by the view.
        val glideRequests = when (owner) {
            is FragmentActivity -> GlideApp.with(owner)
            is Activity -> GlideApp.with(owner)
            is Fragment -> GlideApp.with(owner)
            else -> GlideApp.with(view)
        }
        // The placeholder shows while loading, the error drawable on failure and the fallback
        // drawable when the model is null.
        var request: GlideRequest<Drawable> = glideRequests
            .load(configUrlHeader(model, header))
            .placeholder(placeHolder)
            .error(errorHolder)
            .fallback(fallbackHolder)
        // Rounding applies only for a positive radius; for example, radius 8 adds
        // GlideRoundTransform(8), while 0 or a negative value adds nothing.
        if (radius > 0) {
            request = request.transform(GlideRoundTransform(radius))
        }
        if (isBlur) {
            // If creating the blur throws, the request keeps its earlier transforms and still
            // loads.
            try {
                request = request.optionalTransform(BlurTransformation(view.context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // ImageViews receive the image as content; any other view goes through intoBg.
        if (view is ImageView) {
            request.into(view)
        } else {
            request.intoBg(view)
        }
    }

    override fun displayTarget(
        view: ImageView,
        model: Any?,
        target: ImageViewTarget<Bitmap>,
        owner: Any
    ) {
        // Uses the view for scope whatever the owner is, and loads the model as given.
        GlideApp.with(view).asBitmap().load(model).into(target)
    }

    override fun cache(context: Context, model: Any?, width: Int?, height: Int?) {
        try {
            GlideApp.with(context)
                .download(configUrlHeader(model)).let {
                    // A sized preload happens only when both width and height are non-null;
                    // otherwise preload() runs without a size.
                    if (width != null && height != null) it.preload(width, height)
                    else it.preload()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun displayCache(view: View, model: Any?) {
        try {
            // onlyRetrieveFromCache(true) stops any network fetch, so a cache miss ends in the
            // error holder. All three holders are ImgUtils.instance's defaults.
            var request: GlideRequest<Drawable> = GlideApp.with(view)
                .load(configUrlHeader(model))
                .placeholder(ImgUtils.instance.placeHolder)
                .error(ImgUtils.instance.errorHolder)
                .fallback(ImgUtils.instance.fallbackHolder)
                .onlyRetrieveFromCache(true)
            if (view is ImageView) {
                request.into(view)
            } else {
                request.intoBg(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only an exception thrown while building the request reaches this display call; a
            // plain cache miss does not.
            display(view, model)
        }
    }

    override fun loadBitmap(context: Context, model: Any?, callBack: (Bitmap?) -> Unit) {
        try {
            // The callback gets the bitmap on success or null on failure. If building the request
            // throws, the callback is never called.
            GlideApp.with(context).asBitmap()
                .load(configUrlHeader(model))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        callBack(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callBack(null)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadDrawable(context: Context, model: Any?, callBack: (Drawable?) -> Unit) {
        try {
            // The callback gets the drawable on success or null on failure, the same way as
            // loadBitmap.
            GlideApp.with(context).asDrawable()
                .load(configUrlHeader(model))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        callBack(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callBack(null)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun downLoadImg(context: Context, model: Any?, callBack: (File?) -> Unit) {
        try {
            // Runs in GlobalScope, so no lifecycle cancels it. The surrounding try only covers the
            // launch call, not code inside the coroutine, and the callback fires only on success.
            GlobalScope.launch {
                GlideApp.with(context).download(configUrlHeader(model))
                    .into(object : SimpleTarget<File>() {
                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            callBack(resource)
                        }
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun pauseRequests(context: Context) {
        // Pauses the requests of the request manager that Glide returns for this context;
        // resumeRequests below restarts them.
        GlideApp.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        GlideApp.with(context).resumeRequests()
    }
}
