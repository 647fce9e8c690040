/*
 * Host-side contract for an answer page shown in a web view. The script bridge reports saved
 * answers and analysis clicks through it, and the other methods return the flags and integer modes
 * that the host decides.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb.web

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

interface IAnswerWebChannel {
    // 加载成功
    fun loadUrlSuccess()

    // 保存答案
    fun saveAnswers(answer: List<String>?, question: ExamDetail.Question, browseIndex: Int)

    // 展示解析
    fun clickAnalysis(question: ExamDetail.Question)

    // 是否显示解析
    fun showAnalysis(): Boolean

    // 是不是收藏
    fun isLikeCollect(): Boolean

    // 是不是正常模式
    fun isNormal(): Boolean

    // 显示解析按钮
    fun showAnalysisBtn(): Boolean

    // 获取当前显示状态
    fun showState(): Int

    // 返回作答模式
    fun getPattern(): Int

    // 当前答案卡是不是报错了
    fun cardShowError(): Boolean

    // 获取当前训练模式
    fun trainingMode(): Int
}
