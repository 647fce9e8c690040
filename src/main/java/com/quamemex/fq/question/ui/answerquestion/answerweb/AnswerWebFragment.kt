/*
 * Shows one exam question in a WebView. The question, browse index and sub flag come from the
 * fragment arguments, and a bundled HTML page is loaded. When the page finishes, or when the
 * shared render signal emits true, the question is pushed into the page's examData function as
 * JSON. Before each push, display flags on the question are set from the host activity, which must
 * implement IAnswerWebChannel, and from cached settings. If the page has not loaded when the
 * fragment becomes visible again, lazyLoad retries and checks again after 30 seconds.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.FragmentAnswerWebBinding
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.IAnswerWebChannel
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.IScriptChannel
import com.quamemex.fq.question.ui.answerquestion.answerweb.web.QuestionJavaScriptInterface
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.initSetting
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance

/**
 * Implementing IScriptChannel lets this fragment be passed to QuestionJavaScriptInterface
 * alongside the channel.
 */
class AnswerWebFragment : MFragment<FragmentAnswerWebBinding>(),
    IScriptChannel {

    /**
     * The container extends the parent's bindings with AnswerWebDIModule, and viewModel is
     * resolved from it.
     */
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(AnswerWebDIModule)
    }

    override val viewModel: AnswerWebViewModel by instance()

    override val layoutId: Int = R.layout.fragment_answer_web
    private val questionUrl = "file:///android_asset/source/question.html"
    private lateinit var channel: IAnswerWebChannel
    /**
     * The question is assigned by newInstance and again from arguments in initView, and
     * renderQuestion mutates it in place before serializing it.
     */
    var question: ExamDetail.Question? = null
    var browseIndex: Int = 0
    private var isSub = false
    /**
     * This becomes true only after onPageFinished renders without an exception, and lazyLoad keeps
     * retrying while it is false.
     */
    private var isLoadSuc = false
    /**
     * The first retry only reloads the page and increments this counter, so every later retry
     * reruns initView instead.
     */
    private var errorNum = 0
    private var delayJob: Job? = null

    override fun initView() {
        // The cast throws if the host activity does not implement IAnswerWebChannel, and it must
        // run before anything uses channel.
        this.channel = activity as IAnswerWebChannel
        // Reading from arguments means a question stored by saveQuestion is used when initView
        // runs again.
        question = arguments?.getSerializable(ARG_PARAM) as ExamDetail.Question?
        browseIndex = arguments?.getInt(ARG_INDEX) ?: 0
        isSub = arguments?.getBoolean(ARG_ISSUB) ?: false

        observeUnPeek(MApp.vm!!.QWebRender.data) {
            if (it) {
                renderQuestion()
            }
        }

        // The object is added before loadUrl so it is injected into the page when the page loads.
        binding.webView.addJavascriptInterface(
            QuestionJavaScriptInterface(
                channel,
                this,
                question,
                browseIndex
            ), "justTest"
        )
        binding.webView.initSetting()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    // Throwing sends a missing question to the same catch, so isLoadSuc stays
                    // false and loadUrlSuccess is not called.
                    if (question == null)
                        throw Exception("question==null")
                    renderQuestion()
                    isLoadSuc = true
                    channel.loadUrlSuccess()
                } catch (e: Exception) {
                    postMyException(
                        e,
                        "AnswerWebFragment renderQuestion Exception"
                    )
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                var message = ""
                // WebResourceError's errorCode and description need API 23, so below that version
                // the reported message stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    message = "errorCode:${error?.errorCode}  description:${error?.description}"
                }

                postMyException(
                    Exception(message),
                    "AnswerWebFragment onReceivedError question->$question"
                )
            }
        }
        binding.webView.loadUrl(questionUrl)
        // Color 0 is fully transparent, and any background drawable is set to alpha 2 out of 255.
        binding.webView.setBackgroundColor(0)
        binding.webView.background?.alpha = 2
    }

    private fun renderQuestion() {
        // States 2 and 5 count as showOption, which for example clears answers, enables options
        // outside normal mode, and turns off showAnalysis.
        val showOption = channel.showState() == 2
                || channel.showState() == 5
        if (question != null) {
            if (showOption)
                question!!.answers = ArrayList()
            question!!.colorMode = isNight()
            question!!.isAnli = isSub
            question!!.pattern = channel.getPattern()
            question!!.textFont = QSettingsCache.getSetting()?.textSize ?: 1
            // Auto analysis is applied only in pattern 0, and other patterns keep the question's
            // existing value.
            if (question!!.pattern == 0)
                question!!.autoShowAnalysis = QSettingsCache.getSetting()?.autoAnalysis ?: false
            if (channel.isNormal()) {
                question!!.optionEnable = true
                question!!.showAnalysisButton = channel.showAnalysisBtn()
            } else {
                question!!.optionEnable = showOption
                question!!.showAnalysisButton = true
            }
            // Only a question with no children gets showAnalysis set, while a parent keeps its
            // previous value.
            if (isEmpty(question!!.child)) {
                question!!.showAnalysis = channel.showAnalysis() && !showOption
            }
            // The whole question is serialized with Gson and passed as a literal argument through
            // a javascript: URL.
            binding.webView.loadUrl("javascript:examData(" + Gson().toJson(question) + ")")
        }
    }

    override fun lazyLoad() {
        // Nothing happens once the page has loaded, so the timer below stops rescheduling itself.
        if (!this.isLoadSuc) {
            postMyException(
                Exception("onVisibleAgain"),
                "AnswerWebFragment retry loadUrl"
            )
            // Rerunning initView also registers the interface, client and render observer again.
            if (errorNum > 0) {
                initView()
            } else {
                errorNum++
                binding.webView.loadUrl(questionUrl)
            }
            //添加柔性超时处理，当超过30秒未渲染成功，重新刷新网页；
            delayJob?.cancel()
            // The old job is cancelled first so that only one timer is pending, and the call hops
            // to Main because lazyLoad uses the WebView.
            delayJob = GlobalScope.launch {
                delay(30000L)
                withContext(Dispatchers.Main) {
                    lazyLoad()
                }
            }.lifeRecycle(lifecycle, this)
        }
    }

    override fun onVisibleAgain() {
        lazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed here, so nothing may use binding.webView after onDestroy.
        binding.webView.visibility = View.GONE
        binding.webView.destroy()
    }

    /**
     * The updated question is written back into arguments so that a later initView reads it
     * instead of the original.
     */
    override fun saveQuestion(question: ExamDetail.Question) {
        arguments?.putSerializable(ARG_PARAM, question)
    }

    companion object {
        private const val ARG_PARAM = "question"
        private const val ARG_INDEX = "index"
        private const val ARG_ISSUB = "isSub"

        /**
         * isSub is stored only in arguments, and initView overwrites question and browseIndex from
         * arguments as well.
         */
        fun newInstance(q: ExamDetail.Question, browseIndex: Int, isSub: Boolean = false) =
            AnswerWebFragment().apply {
                this.question = q
                this.browseIndex = browseIndex
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM, q)
                    putInt(ARG_INDEX, browseIndex)
                    putBoolean(ARG_ISSUB, isSub)
                }
            }
    }

}
