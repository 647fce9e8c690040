/*
 * A headless fragment that starts activities for a result under a random request code. When the
 * result arrives, it calls the callback stored for that code.
 */
package com.welvoria.ll.git.base_logic.ext.arouter.ys

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import java.util.Random

class RouterFragmentK : Fragment() {
    /**
     * Each entry lives from the start until its result comes back. A null callback is stored too,
     * so its code still counts as taken.
     */
    private val mCallbacks = SparseArray<((resultCode: Int, data: Intent?) -> Unit)?>()

    private val mCodeGenerator = Random()

    companion object {
        fun newInstance(): RouterFragmentK {
            return RouterFragmentK()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保留实例  处理屏幕旋转, 以及并发页面有可能导致页面销毁重新初始化
        retainInstance = true
    }

    fun startActivityForResult(
        intent: Intent,
        callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        //设置requestCode
        val requestCode = makeRequestCode()
        //保存到集合中
        mCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback: ((resultCode: Int, data: Intent?) -> Unit)? = mCallbacks.get(requestCode)
        callback?.let {
            it(resultCode, data)
        }
        mCallbacks.remove(requestCode)
    }


    /**
     * Draws codes from 0 to 65534 and draws again while the code is still pending, up to ten draws
     * in all. The bound keeps the code within the lower 16 bits that fragment request codes may
     * use.
     */
    private fun makeRequestCode(): Int {
        var requestCode: Int
        var tryCount = 0
        //如果有重复的 就重新 生成
        do {
            // nextInt(n) 从0到n-1的随机数
            requestCode = mCodeGenerator.nextInt(0xffff)
            tryCount++
        } while (mCallbacks.indexOfKey(requestCode) >= 0 && tryCount < 10)
        return requestCode
    }
}
