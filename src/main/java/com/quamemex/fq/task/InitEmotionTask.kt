/*
 * Startup task that initializes the emoji kit with a loader that draws emotion images through
 * Glide.
 */
package com.quamemex.fq.task

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lqr.emoji.LQREmotionKit
import com.welvoria.ll.git.base_logic.ext.getCtx
import com.welvoria.ll.git.common.flow.MTask

class InitEmotionTask : MTask("InitEmotion", false, false) {
    override fun run(name: String) {
        // The loader loads path into imageView center-cropped; DiskCacheStrategy.ALL caches both
        // the source and the transformed image on disk.
        LQREmotionKit.init(getCtx()) { context, path, imageView ->
            val options = RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView)
        }
    }
}
