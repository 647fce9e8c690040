/*
 * Shares an in-memory question-annex cache and a stored flag that setNeedCloseAnswer raises and
 * setCloseAnswerSuc clears.
 */
package com.quamemex.fq.question.cache

import android.util.LruCache
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.ext.spQ

object QCache {
    val queryTable = LruCache<String, List<QuestionAnnex>>(10)

    fun setNeedCloseAnswer() {
        spQ().putBoolean("q_needCloseAnswer", true)
    }

    fun setCloseAnswerSuc() {
        spQ().putBoolean("q_needCloseAnswer", false)
    }

    /**
     * Reads false until setNeedCloseAnswer has stored true.
     */
    fun needCloseAnswer(): Boolean = spQ().getBoolean("q_needCloseAnswer", false)
}
