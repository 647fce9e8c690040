/*
 * Lets callers start an activity for a result with a callback by hosting a headless
 * RouterFragmentK inside the given activity. The constructor finds or adds that fragment by tag,
 * and startActivityForResult forwards to it.
 */
package com.welvoria.ll.git.base_logic.ext.arouter.ys

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class ActivityHelperK private constructor(val context: Context) {
    private val TAG = "ActivityHelperK"
    private var mRouterFragment: RouterFragmentK? = null

    companion object {
        /**
         * @param context context
         */
        fun init(context: Context): ActivityHelperK {
            return ActivityHelperK(context)
        }
    }


    /**
     * Only a FragmentActivity gets a fragment. For any other Context, mRouterFragment stays null
     * and startActivityForResult does nothing.
     */
    init {
        if (context is FragmentActivity) {
            mRouterFragment = attachRouterFragment(context)
        }
    }

    //设置挂在的Activity
    private fun attachRouterFragment(activity: FragmentActivity?): RouterFragmentK? {
        if (activity == null) return null
        // The fragment already tagged in this activity is reused, so there is one host per
        // activity and every helper made for it shares its pending callbacks.
        var fragment = findRouterFragment(activity)
        if (fragment == null) {
            fragment = RouterFragmentK.newInstance()
            val fragmentManager = activity.supportFragmentManager
            // The add is committed with state loss allowed and then executed at once, so the
            // fragment is attached before startActivityForResult is called on it.
            fragmentManager.beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss()

            //公开，调用后同步的执行事务以从它们的队列  process 任何待处理的提交和动作并反完全执行的任何操作
            //因此可以导致当前用户的多个 FragmentManager.OpBackStackChangedListener 回调.确保没有等待执行事务,经调用后,从而,FragmentManager.OpBackStackChangedListener 回调永远不会运行时,此函数返回.
            // 提供这样做的目的主要是允许启动的活动,例如一个 OnBackStackChangedListener 开始等待接收到全部的 FragmentManager 状态更新并应用工作在适当的状态控制。
            fragmentManager.executePendingTransactions()
        }
        return fragment
    }

    // 查找 全局的Fragment通信 空白的fragment
    private fun findRouterFragment(activity: FragmentActivity): RouterFragmentK? {
        return activity.supportFragmentManager.findFragmentByTag(TAG) as RouterFragmentK?
    }

    // startActivityForResult
    fun startActivityForResult(
        intent: Intent,
        callback: ((resultCode: Int, data: Intent?) -> Unit)? = null
    ) {
        mRouterFragment?.startActivityForResult(intent, callback)
    }

}
