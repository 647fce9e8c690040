/*
 * Wraps the PictureSelector library to open an image picker and turn the chosen LocalMedia items
 * into a usable file or path. selectImg resolves the host into a Fragment or Activity and runs a
 * permission request. Only after that does it build and launch the picker with the configured
 * crop, compress and sandbox engines. Results come back either through the callback or, when there
 * is none, as an activity result that getPath(Intent) and getFile(Intent) read. Both readers rank
 * a media item's candidate paths and return the first one whose file exists on disk.
 */
package com.welvoria.ll.git.base_logic.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.manager.PictureCacheManager
import com.luck.picture.lib.utils.MediaUtils
import com.welvoria.ll.git.base_logic.utils.pic.GlideEngine
import com.welvoria.ll.git.base_logic.utils.pic.IgnorePermission
import com.welvoria.ll.git.base_logic.utils.pic.ImageFileCompressEngine
import com.welvoria.ll.git.base_logic.utils.pic.ImageFileCropEngine
import com.welvoria.ll.git.base_logic.utils.pic.MeSandboxFileEngine
import com.welvoria.ll.git.core.act
import com.welvoria.ll.git.core.actTry
import java.io.File
import java.util.ArrayList

object PicUtils {

    /**
     * Accepts a Fragment, an Activity or any other value as host. With any other value, activity
     * is null, so the builder falls back to act() while the permission step receives null.
     */
    @JvmStatic
    fun selectImg(
        host: Any?,
        preTip: String = "图片选择",
        chooseMode: Int = SelectMimeType.ofImage(),
        enableCrop: Boolean = false,
        compress: Boolean = true,
        isCircle: Boolean = false,
        maxCount: Int = 1,
        spanCount: Int = 3,//图片列表展示列数
        showCamera: Boolean = true,
        showCropGrid: Boolean = false,//裁剪框是否展示表格
        ratio_x: Float = 1f,
        ratio_y: Float = 1f,
        cropWidth: Int = 800,
        cropHeight: Int = 800,
        freeStyleCrop: Boolean = false,
        listMedia: List<LocalMedia>? = null,
        requestCode: Int = 188,
        callback: ((List<LocalMedia>?) -> Unit)? = null
    ) {
        val fragment: Fragment? = if (host is Fragment) host else null
        val activity: Activity? = if (host is Activity) host else if (host is Fragment) host.activity else null
        // Everything below runs only from the permission callback, so the picker never opens
        // unless the gallery permission ends up granted.
        permissionCheck(activity, showCamera, preTip) {
            // Builds the selector from the Fragment when there is one, otherwise from the resolved
            // activity or act().
            with(if (fragment != null) PictureSelector.create(fragment) else PictureSelector.create(activity ?: act())) {
                // The camera entry appears only when showCamera is set and the camera permission
                // is actually granted. Selection is MULTIPLE only for maxCount above 1, so 1 or 0
                // gives SINGLE. With compress false, no compress engine is set and originals skip
                // compression.
                openGallery(chooseMode)//全部，照片，视频，音频
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isOriginalControl(true) //是否显示原图
                    .setMaxSelectNum(maxCount)
                    .setImageSpanCount(spanCount)
                    .isDisplayCamera(showCamera && PermUtils.isGranted(activity, PermissionConstant.CAMERA_PER))//是否显示拍照入口菜单
                    .isGif(false)//不显示Gif
                    .setSelectionMode(if (maxCount > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)//多选或单选
                    .isPreviewImage(true)//是否可预览图片
                    .setCropEngine(if (enableCrop) ImageFileCropEngine(ratio_x, ratio_y, cropWidth, cropHeight, freeStyleCrop, isCircle, showCropGrid) else null) //需要裁剪时设置裁剪引擎
                    .setCompressEngine(if (compress) ImageFileCompressEngine() else null)
                    .isOriginalSkipCompress(!compress)
                    .isSyncCover(true)
                    .setSelectedData(listMedia)//默认选择数据
                    .setPermissionsInterceptListener(IgnorePermission())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .apply model@{
                        // With a callback, results arrive through the listener. Without one, the
                        // elvis branch launches with requestCode, and the caller reads the
                        // returned Intent via getPath(Intent) or getFile(Intent).
                        callback?.apply {
                            this@model.forResult(
                                object : OnResultCallbackListener<LocalMedia> {
                                    // Passes the selected list, which may be null, straight to the
                                    // callback.
                                    override fun onResult(result: ArrayList<LocalMedia>?) {
                                        invoke(result)
                                    }

                                    override fun onCancel() {//取消时回调null
                                        invoke(null)
                                    }
                                })
                        } ?: this.forResult(requestCode)
                    }
            }
        }
    }

    //选择图片前检查相册/相机权限
    private fun permissionCheck(activity: Activity?, showCamera: Boolean = true, preTip: String, call: () -> Unit) {
        // Asks for the camera-plus-gallery set when showCamera is true, otherwise for the gallery
        // set alone.
        PermUtils.requestPermTip(
            preTip,
            if (showCamera) PermissionConstant.CAMERA_IMG_PICK_PER else PermissionConstant.IMG_PICK_PER,
            activity
        ) { grant, _, never ->
            if (grant || !never) {
                // Opening depends on IMG_PICK_PER alone. A denied camera permission with granted
                // gallery access therefore still opens the picker, just without the camera entry.
                if (PermUtils.isGranted(activity, PermissionConstant.IMG_PICK_PER)) {
                    call()
                }
            }
        }
    }

    // 清除缓存
    fun clearCache(context: Context) {
        // Clears the image cache directory first, then every cache directory. A failure is logged
        // by its message, and an exception without a message is dropped silently.
        try {
            PictureCacheManager.deleteCacheDirFile(context, SelectMimeType.ofImage())
            PictureCacheManager.deleteAllCacheDirFile(context)
        } catch (e: Exception) {
            e.message?.apply { LogUtils.e(this) }
        }
    }

    //文件唯一路径，优先选择最终的地址
    @JvmStatic
    fun getPath(data: Intent?): String {
        // Only the first selected item is used; a missing or empty list yields an empty string.
        PictureSelector.obtainSelectorList(data)?.apply {
            if (isNotEmpty()) {
                return getPath(this[0])
            }
        }
        return ""
    }

    //文件唯一路径对应的文件，优先选择最终的地址
    @JvmStatic
    fun getFile(data: Intent?): File? {
        // Like getPath(Intent), it looks only at the first item and returns null when the list is
        // missing or empty.
        PictureSelector.obtainSelectorList(data)?.apply {
            if (isNotEmpty()) {
                return getFile(this[0])
            }
        }
        return null
    }

    /**
     * 获取有效路径集合，获取顺序为：裁剪>压缩>原图>沙盒路径>真实路径>路径
     */
    private fun getEffectivePathList(media: LocalMedia?): List<String> {
        val pathList = ArrayList<String>()
        media?.apply {
            // Missing dimensions are written onto the media object itself as a side effect, using
            // the context from actTry(). When that context is null, or the mime type is neither
            // image nor video, width and height stay zero.
            if (width == 0 || height == 0) {
                actTry()?.apply {
                    when {
                        PictureMimeType.isHasImage(mimeType) -> {//图片的宽高
                            val imageExtraInfo = MediaUtils.getImageSize(this, path)
                            width = imageExtraInfo.width
                            height = imageExtraInfo.height
                        }

                        PictureMimeType.isHasVideo(mimeType) -> { //视频的宽高
                            val videoExtraInfo = MediaUtils.getVideoSize(this, path)
                            width = videoExtraInfo.width
                            height = videoExtraInfo.height
                        }
                    }
                }
            }
            // Candidates are appended in priority order, and a flag set with an empty path adds
            // nothing. For example, isCut() true with an empty cutPath makes the list start at
            // compressPath. The same string can appear twice, which only repeats an existence
            // check.
            if (isCut() && !TextUtils.isEmpty(cutPath)) pathList.add(cutPath)
            if (isCompressed() && !TextUtils.isEmpty(compressPath)) pathList.add(compressPath)
            if (isOriginal() && !TextUtils.isEmpty(originalPath)) pathList.add(originalPath)
            if (!TextUtils.isEmpty(sandboxPath)) pathList.add(sandboxPath)
            if (!TextUtils.isEmpty(realPath)) pathList.add(realPath)
            if (!TextUtils.isEmpty(path)) pathList.add(path)
        }
        return pathList
    }

    //第一个存在的文件
    private fun getExistFile(pathList: List<String>): File? {
        // Returns the first path that exists as a File, or null for an empty list or when none
        // exist.
        pathList.apply {
            forEach {
                File(it).apply {
                    if (exists()) {
                        return this
                    }
                }
            }
        }
        return null
    }

    //存在第一个有效path
    private fun getEffectivePath(pathList: List<String>): String {
        // Same scan as getExistFile, but returns the path string, or an empty string when nothing
        // exists.
        pathList.forEach {
            File(it).apply {
                if (exists()) {
                    return it
                }
            }
        }
        return ""
    }

    @JvmStatic
    fun getFile(media: LocalMedia?): File? {
        // Null media gives null without touching the disk.
        return media?.let { getExistFile(getEffectivePathList(it)) }
    }

    @JvmStatic
    fun getPath(media: LocalMedia?): String {
        // Null media, or no existing candidate, gives an empty string.
        return media?.let { getEffectivePath(getEffectivePathList(it)) } ?: ""
    }

}
