/*
 * Keeps one persisted boolean flag in spQ() storage. setNeedCloseLearn sets it to true,
 * setCloseLearnSuc clears it, and needCloseLearn reads it, returning false when it was never set.
 */
package com.quamemex.fq.learn.utils

import com.welvoria.ll.git.base_logic.ext.spQ

class LCache {

    companion object {
        private const val NEED_CLOSE_LEARN = "l_needCloseLearn"
        fun setNeedCloseLearn() {
            spQ().putBoolean(NEED_CLOSE_LEARN, true)
        }

        fun setCloseLearnSuc() {
            spQ().putBoolean(NEED_CLOSE_LEARN, false)
        }

        fun needCloseLearn(): Boolean {
            return spQ().getBoolean(NEED_CLOSE_LEARN, false)
        }
    }

}
