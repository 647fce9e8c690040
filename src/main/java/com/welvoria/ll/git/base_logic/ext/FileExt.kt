/*
 * Holds the process-wide file content cache, keyed by File hash.
 */
package com.welvoria.ll.git.base_logic.ext

import android.util.SparseArray

object FileExt {
    val fileContentCache: SparseArray<String> by lazy { SparseArray<String>() }
}
