/*
 * A fragment that starts an activity for a result and hands the result back to the callback stored
 * under its request code.
 */
package com.welvoria.ll.git.base_logic.ext.arouter.post

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment

/**
 * activity回调处理
 */
class ResultFragment : Fragment() {
    /**
     * Keyed by request code, so a second start with the same code replaces the earlier callback.
     */
    private val callbacks: SparseArray<((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)?> =
        SparseArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    public fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
    ) {
        callbacks.put(requestCode, callback)
        super.startActivityForResult(intent, requestCode)
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback runs once and its entry is then removed, so a later result with the same
        // code finds no callback.
        callbacks.get(requestCode)?.run { this(requestCode, resultCode, data) }
        callbacks.remove(requestCode)
    }
}
