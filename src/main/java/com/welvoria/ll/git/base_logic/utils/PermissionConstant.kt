package com.welvoria.ll.git.base_logic.utils

import android.Manifest

/**
 * The permission groups the app asks for (PermUtils words its tip by which group it is).
 */
object PermissionConstant {
    /** 存储 */
    @JvmField
    val READ_WRITE_PER = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** 拍照 */
    @JvmField
    val CAMERA_PER = listOf(Manifest.permission.CAMERA)

    /** 读取相册 */
    @JvmField
    val IMG_PICK_PER = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** 拍照和读取相册 */
    @JvmField
    val CAMERA_IMG_PICK_PER = listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
}
