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

/**
 * Process-wide singleton holding the default holders, the headers and the active loader; changes
 * affect all later calls.
 */
class ImgUtils private constructor() {
    companion object {
        val instance by lazy { ImgUtils() }
    }

    var header: HashMap<String, String> = hashMapOf()
    var placeHolder = R.mipmap.img_holder
    var errorHolder = R.mipmap.img_holder
    var fallbackHolder = R.mipmap.img_holder
    var defaultAvatar = R.mipmap.img_holder
    /**
     * Glide is the default until initLoader swaps it.
     */
    var loader: ILoader = GlideLoader()

    fun initLoader(
        loader: ILoader, defaultAvatar: Int? = null,
        placeHolder: Int? = null, errorHolder: Int? = null, fallbackHolder: Int? = null
    ) {
        // The loader is always replaced; each holder changes only when a value is passed, so null
        // keeps the current one.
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
        if (bitmap != null && !bitmap.isRecycled) {
            // Recycling a bitmap that is still drawn causes a crash on draw, so only bitmaps no
            // longer in use should be passed here.
            bitmap.recycle()
            // gc() is only a hint; the memory may not be freed right away.
            System.gc()
        }
    }

    fun onTrimMemory(context: Context, level: Int) {
        Glide.get(context).trimMemory(level)
    }

    fun onLowMemory(context: Context) {
        Glide.get(context).onLowMemory()
    }

    fun clearAll(context: Context) {
        // The disk clear runs in a background coroutine and may finish after clearAll returns, so
        // the disk cache can outlive this call briefly.
        clearDiskCache(context)
        clearMemory(context)
    }

    private fun clearMemory(context: Context){
        //必须在主线程调用
        Glide.get(context).clearMemory()
    }

    private fun clearDiskCache(context: Context) {
        GlobalScope.launch {
            //必须在子线程中
            Glide.get(context).clearDiskCache()
        }

    }
}
