/*
 * Bridges a web page's script calls to the app for one question at a given browse index. Answer
 * calls split or trim the page's text, store it on the question, then notify IScriptChannel and
 * IAnswerWebChannel on the main thread. Image and video calls open viewers, and script errors are
 * reported.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb.web

import android.webkit.JavascriptInterface
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.onMainThread
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.utils.Router

//用于js和java通信
class QuestionJavaScriptInterface constructor(
    val channel: IAnswerWebChannel,
    private val webChannel: IScriptChannel,
    val question: ExamDetail.Question?,
    val browseIndex: Int,
) {
    /**
     * 选择题或者填空题作答选项
     */
    @JavascriptInterface
    fun choose(optionId: String) {
        // A comma-separated id string becomes a list, e.g. "A,C" gives ["A","C"]; an empty string
        // gives one empty element.
        val answer = optionId.split(",")
        // Bridge methods run on the WebView's own background thread, so the callbacks are moved to
        // the main thread.
        onMainThread {
            question?.run {
                // The question is changed in place before both callbacks, so both receive the new
                // answers.
                question.answers = answer.toMutableList()
                webChannel.saveQuestion(question)
                channel.saveAnswers(answer, question, browseIndex)
            }
        }
    }

    /**
     * 解答题作答内容
     */
    @JavascriptInterface
    fun saveShortAnswer(contentStr: String) {
        // A short answer is always stored as a one-element list of the trimmed text.
        val content = listOf(contentStr.trim())
        onMainThread {
            question?.run {
                question.answers = content.toMutableList()
                webChannel.saveQuestion(question)
                channel.saveAnswers(content, question, browseIndex)
            }
        }
    }

    /**
     * 预览图片
     */
    @JavascriptInterface
    fun clickImage(imageUrl: String?) {
        // Only a non-empty url is forwarded, as a one-image list.
        if (!imageUrl.isEmpty()) {
            Router.jumpViewImgs(listOf(imageUrl!!))
        }
    }

    /**
     * 展示解析
     */
    @JavascriptInterface
    fun clickAnalysis() {
        onMainThread {
            question?.run { channel.clickAnalysis(this) }
        }
    }

    /**
     * 视频
     */
    @JavascriptInterface
    fun clickVideo(resourceId: String?) {
        if (!resourceId.isEmpty()) {
            onMainThread { MainApi.getApi().openVideoById(resourceId!!) }
        }
    }

    @JavascriptInterface
    fun hiddenLoading() {

    }

    /**
     * The script's error text is wrapped in an Exception tagged "jsException"; any exception
     * thrown while reporting it is printed rather than passed back to the script.
     */
    @JavascriptInterface
    fun jsException(e: String) {
        try {
            postMyException(Exception(e), "jsException")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
