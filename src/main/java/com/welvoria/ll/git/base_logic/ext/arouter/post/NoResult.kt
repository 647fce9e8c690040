package com.welvoria.ll.git.base_logic.ext.arouter.post

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Starts an activity for a result that comes back to a callback instead of onActivityResult,
 * through a headless ResultFragment added to the host.
 */
object NoResult {
    private const val TAG = "NoResult.ResultFragment"

    fun startActivityForResult(
        activity: FragmentActivity, intent: Intent, requestCode: Int,
        callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
    ) = resultFragment(activity.supportFragmentManager).startActivityForResult(intent, requestCode, callback)

    fun startActivityForResult(
        fragment: Fragment, intent: Intent, requestCode: Int,
        callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
    ) = resultFragment(fragment.childFragmentManager).startActivityForResult(intent, requestCode, callback)

    /**
     * There is one ResultFragment per FragmentManager, found again by TAG. A new one is added with
     * commitNow so it is attached before it starts the activity. commitNow throws after the host
     * has saved its state.
     */
    private fun resultFragment(fm: FragmentManager): ResultFragment =
        fm.findFragmentByTag(TAG) as? ResultFragment
            ?: ResultFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
}
