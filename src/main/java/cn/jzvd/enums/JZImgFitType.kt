/*
 * Defines four integer display modes for a video image. The source-retained IntDef annotation lets
 * lint flag any other integer passed to a field or parameter marked with it.
 */
package cn.jzvd.enums

import androidx.annotation.IntDef

const val VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER = 0
const val VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT = 1
const val VIDEO_IMAGE_DISPLAY_TYPE_FILL_CROP = 2
const val VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL = 3

@IntDef(
    VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER,
    VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT,
    VIDEO_IMAGE_DISPLAY_TYPE_FILL_CROP,
    VIDEO_IMAGE_DISPLAY_TYPE_ORIGINAL
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class JZImgFitType
