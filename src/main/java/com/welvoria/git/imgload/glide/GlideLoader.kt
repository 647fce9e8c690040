/*
 * Implements ILoader on top of Glide. display builds one request from the model, optional headers,
 * holder images, rounding and blur, then sends it into an ImageView or, for any other view, into
 * its background through intoBg. Most other methods also pass the model through configUrlHeader so
 * global headers reach http loads, and they hand results to Glide targets or callbacks instead of
 * views. Holder defaults and headers come from the ImgUtils singleton. Every request is scoped to
 * a Glide RequestManager taken from a view, context or lifecycle owner.
 */
package com.welvoria.git.imgload.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvoria.git.imgload.BlurTransformation
import com.welvoria.git.imgload.GlideRoundTransform
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GlideLoader : ILoader {
    override fun display(
        view: View, model: Any?, owner: Any,
        header: HashMap<String, String>,
        radius: Int, isBlur: Boolean,
        placeHolder: Int, errorHolder: Int, fallbackHolder: Int
    ) {
        // Starts from the view's manager and switches to the owner's when owner is an activity or
        // fragment, so the request follows that lifecycle. Any other owner, such as a plain object
        // calling the display extension, keeps the view's manager. FragmentActivity is tested
        // before Activity so the more specific Glide.with overload is picked.
        var glide: RequestManager = Glide.with(view)
        when (owner) {
            is FragmentActivity -> glide = Glide.with(owner)
            is Activity -> glide = Glide.with(owner)
            is Fragment -> glide = Glide.with(owner)
        }
        var requestBuilder = glide.load(configUrlHeader(model, header))
        // The placeholder is skipped only when the model is an Int resource id and the placeholder
        // is still the global default. For example, model R.mipmap.icon with the default
        // placeHolder loads with no placeholder, while a String URL or a null model always gets
        // one.
        if (model == null || (model !is Int || placeHolder != ImgUtils.instance.placeHolder)) {
            requestBuilder = requestBuilder.placeholder(placeHolder)
        }
        requestBuilder = requestBuilder.error(errorHolder)
            .fallback(fallbackHolder)
        //圆角
        if (radius > 0) {
            // Rounded corners apply only for a positive radius; 0, the default of the display
            // extension, leaves the image square.
            requestBuilder = requestBuilder.transform(GlideRoundTransform(radius))
        }
        if (isBlur) {
            // Blur is optional: if creating the transformation throws, the trace is printed and
            // the image still loads unblurred.
            try {
                requestBuilder =
                    requestBuilder.optionalTransform(BlurTransformation(view.context))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Views that are not ImageViews get the image as their background through intoBg.
        if (view is ImageView) {
            requestBuilder.into(view)
        } else {
            requestBuilder.intoBg(view)
        }
    }

    /**
     * Unlike display, owner is not used and the model goes to Glide as given, without
     * configUrlHeader, so global headers are not added.
     */
    override fun displayTarget(view:ImageView,  model: Any?,target: ImageViewTarget<Bitmap>, owner: Any) {
        Glide.with(view).asBitmap().load(model).into(target)
    }

    override fun cache(context: Context, model: Any?, width: Int?, height: Int?) {
        try {
            val requestBuilder = Glide.with(context)
                .download(configUrlHeader(model))
            // A fixed size is preloaded only when both dimensions are given; otherwise preload()
            // fetches the original size.
            if (width != null && height != null) {
                requestBuilder.preload(width, height)
            } else {
                requestBuilder.preload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun displayCache(view: View, model: Any?) {
        try {
            // onlyRetrieveFromCache makes a cache miss end in the error holder rather than a
            // network load. The holders here are the global ones, not per-call values.
            val requestBuilder = Glide.with(view)
                .load(configUrlHeader(model))
                .placeholder(ImgUtils.instance.placeHolder)
                .error(ImgUtils.instance.errorHolder)
                .fallback(ImgUtils.instance.fallbackHolder)
                .onlyRetrieveFromCache(true)
            if (view is ImageView) {
                requestBuilder.into(view)
            } else {
                requestBuilder.intoBg(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only exceptions thrown while building or starting the request reach here. They fall
            // back to the display extension with its defaults and this loader as owner, so the
            // view's lifecycle is used and a normal load is attempted.
            display(view, model)
        }
    }

    override fun loadBitmap(
        context: Context,
        model: Any?,
        callBack: (bitmap: Bitmap?) -> Unit
    ) {
        try {
            // The result comes through the callback: the decoded bitmap, or null when loading
            // fails. If building the request throws, the trace is printed and the callback is
            // never called.
            Glide.with(context)
                .asBitmap()
                .load(configUrlHeader(model))
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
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

    override fun loadDrawable(
        context: Context,
        model: Any?,
        callBack: (bitmap: Drawable?) -> Unit
    ) {
        try {
            // Same flow as loadBitmap, but delivers a Drawable, or null on failure.
            Glide.with(context)
                .asDrawable()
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

    override fun downLoadImg(
        context: Context,
        model: Any?,
        callBack: (file: File?) -> Unit
    ) {
        try {
            // The request is built inside a coroutine on GlobalScope, so this method returns at
            // once and the try covers only the launch. The callback gets the file from Glide's
            // cache, or null on failure.
            GlobalScope.launch {
                Glide.with(context)
                    .download(configUrlHeader(model))
                    .into(object : SimpleTarget<File>() {
                        override fun onResourceReady(
                            resource: File,
                            transition: Transition<in File>?
                        ) {
                            callBack(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            callBack(null)
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pauseRequests(context: Context) {
        // Pauses the context's RequestManager until resumeRequests is called with the same
        // context.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
