/*
 * Restricts annotated fields and parameters to the five load-state codes, checked only at compile
 * time because retention is source.
 */
package com.welvoria.ll.git.mvvm.state

import androidx.annotation.IntDef

/**
 * 加载状态
 */
@IntDef(
    STATE_LOADING,
    STATE_ERROR,
    STATE_NO_NETWORK,
    STATE_EMPTY,
    STATE_CONTENT
)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER,)
@Retention(AnnotationRetention.SOURCE)
annotation class LoadState
