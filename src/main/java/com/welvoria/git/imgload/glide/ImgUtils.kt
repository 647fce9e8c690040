/*
 * Holds one shared ImgUtils instance with the common image settings (global headers, holder
 * resource ids and the active ILoader) and forwards loading calls to that loader. Top-level
 * extension functions on Any read these settings as default arguments and pass the receiver as
 * lifecycle owner, so any Activity, Fragment or other object can call display directly. The memory
 * helpers talk to Glide itself, not the loader. Settings changed through initLoader affect only
 * later calls, because defaults are read at each call.
 */
package com.welvoria.git.imgload.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.welvoria.git.imgload.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ImgUtils private constructor() {
    companion object {
        @get:JvmName("instanceLazy")
        val instance by lazy { ImgUtils() }

        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Sent with every String model starting with http via configUrlHeader; while the map is empty,
     * models pass to the loader unchanged.
     */
    var header: HashMap<String, String> = hashMapOf()
    var placeHolder = R.mipmap.img_holder
    var errorHolder = R.mipmap.img_holder
    var fallbackHolder = R.mipmap.img_holder
    var defaultAvatar = R.mipmap.img_holder
    /**
     * Default backend; initLoader replaces it, and every forwarding method below reads it at call
     * time.
     */
    var loader: ILoader = GlideLoader()

    fun initLoader(
        loader: ILoader, defaultAvatar: Int? = null,
        placeHolder: Int? = null, errorHolder: Int? = null, fallbackHolder: Int? = null
    ) {
        // The loader is always replaced, and each null holder keeps its current value. For
        // example, initLoader(myLoader, placeHolder = R.mipmap.x) changes only the loader and
        // placeHolder.
        this.loader = loader
        if (defaultAvatar != null) this.defaultAvatar = defaultAvatar
        if (placeHolder != null) this.placeHolder = placeHolder
        if (errorHolder != null) this.errorHolder = errorHolder
        if (fallbackHolder != null) this.fallbackHolder = fallbackHolder
    }

    fun cache(context: Context, model: Any?, width: Int? = null, height: Int? = null) {
        loader.cache(context, model, width, height)
    }

    fun displayCache(view: View, model: Any?) {
        loader.displayCache(view, model)
    }

    fun loadBitmap(context: Context, model: Any?, callBack: (bitmap: Bitmap?) -> Unit) {
        loader.loadBitmap(context, model, callBack)
    }

    fun loadDrawable(context: Context, model: Any?, callBack: (bitmap: Drawable?) -> Unit) {
        loader.loadDrawable(context, model, callBack)
    }

    fun downLoadImg(
        context: Context,
        model: Any?,
        callBack: (file: File?) -> Unit
    ) {
        loader.downLoadImg(context, model, callBack)
    }

    fun pauseRequests(context: Context) {
        loader.pauseRequests(context)
    }

    fun resumeRequests(context: Context) {
        loader.resumeRequests(context)
    }

    /**
     * 回收释放Bitmap占用的内存空间
     */
    fun gcBitmap(bitmap: Bitmap?) {
        // The isRecycled check avoids recycling twice; System.gc only asks the runtime to collect
        // and gives no guarantee.
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
            System.gc()
        }
    }

    fun onTrimMemory(context: Context, level: Int) {
        // Forwards the system trim level so Glide shrinks its memory caches to match.
        Glide.get(context).trimMemory(level)
    }

    fun onLowMemory(context: Context) {
        Glide.get(context).onLowMemory()
    }

    fun clearAll(context: Context) {
        // Disk clearing starts in the background and may still run after this returns. Memory is
        // cleared synchronously, so call this on the main thread.
        clearDiskCache(context)
        clearMemory(context)
    }

    private fun clearMemory(context: Context){
        //必须在主线程调用
        Glide.get(context).clearMemory()
    }

    private fun clearDiskCache(context: Context) {
        // Launched on GlobalScope so the disk work leaves the caller's thread; nothing waits for
        // it or reports completion.
        GlobalScope.launch {
            //必须在子线程中
            Glide.get(context).clearDiskCache()
        }

    }
}

/**
 * 描述：加载图片统一调用
 */

/**
 * ImgUtils里的ILoader
 */
fun Any.getImgLoader(): ILoader {
    // Returns whatever loader initLoader last set, so callers can reach ILoader methods that have
    // no wrapper here.
    return ImgUtils.instance.loader
}

/**
 * 加载图片，ivHolder不为空时统一替换占位图、失败图、空图
 */
fun Any.display(
    view: View,
    model: Any?,
    header: HashMap<String, String> = ImgUtils.instance.header,//此处为自定义Header，也可以放在自定义配置中
    radius: Int = 0,//圆角半径 默认不加圆角
    isBlur: Boolean = false,//是否模糊
    placeHolder: Int = ImgUtils.instance.placeHolder,//占位图 失败图 空图 可以用ivHolder统一替换
    errorHolder: Int = ImgUtils.instance.errorHolder,
    fallbackHolder: Int = ImgUtils.instance.fallbackHolder,
    ivHolder: Int? = null
) {
    // A non-null ivHolder overrides all three holders; for example, ivHolder = R.mipmap.banner
    // makes that id the placeholder, error and fallback image. The receiver becomes the owner for
    // lifecycle scoping.
    ImgUtils.instance.loader.display(
        view, model, this, header, radius, isBlur,
        ivHolder ?: placeHolder, ivHolder ?: errorHolder, ivHolder ?: fallbackHolder
    )
}

/**
 * 加载头像，占位图、失败图、空图默认都是ImgUtils.instance.defaultAvatar
 */
fun Any.displayAvatar(
    view: View,
    model: Any?,
    header: HashMap<String, String> = ImgUtils.instance.header,
    radius: Int = 0,
    isBlur: Boolean = false,//是否模糊
    placeHolder: Int = ImgUtils.instance.defaultAvatar,//占位图 失败图 空图
    errorHolder: Int = ImgUtils.instance.defaultAvatar,
    fallbackHolder: Int = ImgUtils.instance.defaultAvatar
) {
    // Holders go through unchanged. For an Int model, GlideLoader still drops the placeholder
    // whenever defaultAvatar equals the global placeHolder, as it does with the initial settings.
    ImgUtils.instance.loader.display(
        view, model, this, header, radius, isBlur,
        placeHolder, errorHolder, fallbackHolder
    )
}

/**
 * 加载到指定的ImageViewTarget
 */
fun Any.displayTarget(view: ImageView, model: Any?, target: ImageViewTarget<Bitmap>) {
    // The receiver is passed as owner, though GlideLoader scopes this request to the view.
    ImgUtils.instance.loader.displayTarget(view, model, target, this)
}

/**
 * http地址且Header不为空时包装成带Header的GlideUrl，否则原样返回
 */
fun Any.configUrlHeader(
    url: Any?,
    header: HashMap<String, String> = ImgUtils.instance.header
): Any? {
    // Only a non-empty header map together with a String starting with http, which also covers
    // https, produces a GlideUrl carrying those headers. Int ids, Files, other strings or null
    // come back unchanged.
    return if (header.isNotEmpty() && url != null && url is String && url.startsWith("http")) {
        val builder = LazyHeaders.Builder()
        header.keys.forEach { key ->
            val value = header[key]
            if (value != null) {
                builder.addHeader(key, value)
            }
        }
        GlideUrl(url
            , builder.build()
        )
    } else
        url
}

/**
 * Drives a plain View's background instead of an ImageView's content: a cleared request restores
 * the placeholder, a failure shows the error drawable, and a success shows the loaded image. Only
 * Drawable requests fit, which is what display and displayCache build.
 */
fun RequestBuilder<Drawable>.intoBg(view: View) {
    this.into(object : CustomViewTarget<View, Drawable>(view) {
        // Runs when the request is cleared or the view is reused, so the old drawable does not
        // stay as the background after Glide frees it.
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = errorDrawable
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }
    })
}
