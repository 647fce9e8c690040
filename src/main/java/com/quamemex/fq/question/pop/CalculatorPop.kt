package com.quamemex.fq.question.pop

import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.core.act

/**
 * The question screen's calculator button: opens the finance calculators' menu over the question
 * (MainApi.jumpCalculator). Each calculator's "返回题目" closes them and the question shows again.
 * The question module reaches the calculators only through MainApi, so the builder draws nothing.
 */
class CalculatorPop(@Suppress("UNUSED_PARAMETER") builder: XPopup.Builder) {
    /**
     * Keeps no state and hands off to MainApi, so show can run again after the calculators close.
     */
    fun show() {
        MainApi.api.jumpCalculator(act())
    }
}
