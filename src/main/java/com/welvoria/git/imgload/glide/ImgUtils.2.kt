package com.welvoria.git.imgload.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 描述：加载图片统一调用
 */

/**
 * ImgUtils里的ILoader
 */
fun Any.getImgLoader(): ILoader {
    // Every extension here delegates to the shared loader and passes the receiver along as
    // context.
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
    // A non-null ivHolder replaces all three holders, so a single drawable covers loading, error
    // and null-model states.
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
    ImgUtils.instance.loader.display(
        view, model, this, header, radius, isBlur,
        placeHolder, errorHolder, fallbackHolder
    )
}

/**
 * 加载到指定的ImageViewTarget
 */
fun Any.displayTarget(view: ImageView, model: Any?, target: ImageViewTarget<Bitmap>) {
    ImgUtils.instance.loader.displayTarget(view, model, target, this)
}

/**
 * http地址且Header不为空时包装成带Header的GlideUrl，否则原样返回
 */
fun Any.configUrlHeader(
    url: Any?,
    header: HashMap<String, String> = ImgUtils.instance.header
): Any? {
    // Headers are attached only when the header map is non-empty and the model is a String
    // starting with "http"; this also covers "https". Resource ids, Uris, Files and null pass
    // through unchanged, so local loads never carry headers.
    return if (header.isNotEmpty() && url != null && url is String && url.startsWith("http")) {
        val builder = LazyHeaders.Builder()
        header.keys.forEach { key ->
            val value = header[key]
            // Entries whose value is null are skipped, since LazyHeaders.Builder.addHeader takes a
            // non-null value.
            if (value != null) {
                builder.addHeader(key, value)
            }
        }
        val glideUrl = GlideUrl(url
            , builder.build()
        )
        glideUrl
    } else
        url
}

fun RequestBuilder<Drawable>.intoBg(view: View) {
    // The image is set as the view background instead of an ImageView source, so this works on any
    // View type.
    this.into(object : CustomViewTarget<View, Drawable>(view) {
        // On clear, the placeholder replaces the old background so a recycled view does not keep
        // showing a stale image.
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
