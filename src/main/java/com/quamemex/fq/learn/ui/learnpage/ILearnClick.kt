/*
 * Click callback: nullable LearnListBean, play flag, latest flag defaulting false.
 */
package com.quamemex.fq.learn.ui.learnpage

import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean

interface ILearnClick {
    fun clickLearn(bean: LearnListBean?,clickPlay:Boolean, clickLatest: Boolean = false)
}
