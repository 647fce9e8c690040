/*
 * Runs one network-check step chosen by its position and reports the outcome to the hosting
 * activity. When the activity's current step matches this fragment's position, execCmd fetches the
 * step data, shows either a web view or a line list, and starts a ping, a trace route or a page
 * load. Ping and trace-route output arrive line by line through one listener that appends to
 * resultArr and the adapter, and its onEnd hands the collected lines to execNext. A web step
 * advances either on a load error or after a fixed wait with a captured bitmap, and a shared flag
 * lets only the first of these advance it.
 */
package com.quamemex.fq.other.ui.netcheck.sub.netcheck

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.FragmentNetCheckBinding
import com.quamemex.fq.other.ui.netcheck.INetCheckDelegate
import com.quamemex.fq.other.ui.netcheck.INetCheckResultListener
import com.quamemex.fq.other.ui.netcheck.NetCheckTools
import com.quamemex.fq.other.ui.netcheck.adapter.CmdResultAdapter
import com.welvoria.git.x5webview.dsbridge.DWebView
import com.welvoria.git.x5webview.ext.setNightMode
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.bean.enums.NetCheckType
import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.onMainThread
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.widget.web.MyWebViewClient
import com.welvoria.ll.git.base_logic.ext.captureWebView
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.ClickUtils
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance

class NetCheckFragment : MFragment<FragmentNetCheckBinding>() {
    /**
     * Position of this step; lazyLoad runs the step when the delegate's curStep equals index + 1.
     */
    private var index = 0
    private var size = 0

    @JvmField
    var mCmdAdapter: CmdResultAdapter? = null

    /**
     * Lines gathered for the current step; cleared at the start of execCmd and assigned to the
     * step bean's result on end or on a load error.
     */
    val resultArr = mutableListOf<String>()

    /**
     * Milliseconds a loaded page is given before its bitmap is captured and the step advances.
     */
    val webWaitTime = 3000L
    private val traceRouteWaitTime = if (App.isDebug) 5000L else 45000L

    override val layoutId: Int = R.layout.fragment_net_check

    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(netCheckFragmentDIModule)
    }

    override val viewModel: NetCheckFMViewModel by instance()

    /**
     * Reads the position from the arguments set by newInstance; the submit button ignores fast
     * repeated taps and asks the delegate to submit with true.
     */
    override fun initView() {
        arguments?.let {
            index = it.getInt(ARG_INDEX)
            size = it.getInt(ARG_SIZE)
        }
        binding.tvSubmit.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                delegate?.submit(true)
            }
        }
    }

    /**
     * When the bean is null, its url is empty or its type is not in NetCheckType.ALL, nothing is
     * started and next stays false, so execNext is called at once and the sequence moves on.
     */
    private fun execCmd() {
        resultArr.clear()
        var next = false
        val stepBean = delegate?.getData(index)
        stepBean?.let { netCheckStepBean ->
            if (isEmpty(netCheckStepBean.url)) return@let
            if (netCheckStepBean.type !in NetCheckType.ALL) return@let
            binding.tvTitle.text = netCheckStepBean.desp ?: netCheckStepBean.type
            next = true
            binding.webView.setVisible(netCheckStepBean.type == "web")
            binding.rvResult.setVisible(netCheckStepBean.type != "web")
            if (netCheckStepBean.type != "web") {
                // A fresh adapter for each run, so rows from an earlier run are not shown again.
                mCmdAdapter = CmdResultAdapter()
                binding.rvResult.adapter = mCmdAdapter
            }

            val listener = object : INetCheckResultListener {
                override fun shotLine(line: String) {
                    onMainThread {
                        resultArr.add(line)
                        mCmdAdapter?.addData(line)
                        // Scrolls to the last row; with no adapter the fallback of 1 gives
                        // position 0.
                        binding.rvResult.scrollToPosition((mCmdAdapter?.itemCount
                                ?: 1) - 1)
                    }

                }

                // Switches to the main thread before storing the lines and advancing, because the
                // tasks may finish off it.
                override fun onEnd() {
                    onMainThread {
                        netCheckStepBean.result = resultArr
                        execNext(netCheckStepBean)
                    }
                }
            }
            // The ping count defaults to 10 when the step gives none.
            val frequency = netCheckStepBean.frequency ?: 10
            when (netCheckStepBean.type) {
                "ping" -> {
                    viewModel.listener=listener
                    viewModel.startPing(netCheckStepBean.url!!, frequency)
                }

                "tracert" -> {
                    // The trace-route task reports through the same listener as ping, so its lines
                    // and its end are handled the same way.
                    NetCheckTools.TraceRouteTask(netCheckStepBean.url!!, 30, 1, true,3, listener).execute()
                }

                "web" -> {
                    DWebView.setWebContentsDebuggingEnabled(App.isDebug)//开启DW内核调试
                    // Read and set by both the error callback and the delayed capture, all on the
                    // main thread, so whichever comes first advances the step and the other does
                    // nothing.
                    var advanced = false
                    binding.webView.webViewClient = object : MyWebViewClient({
                        binding.webView.indicator?.start()
                    }, {
                        binding.webView.indicator?.complete()
                        binding.webView.setNightMode(isNight(), "#262626")
                        // Reveals the page 150 ms after night mode is applied, since it was hidden
                        // with alpha 0 before loading.
                        lifeRecycle(GlobalScope.launch {
                            delay(150)
                            withContext(Dispatchers.Main) {
                                binding.webView.alpha = 1f
                            }
                        }, null, netCheckStepBean)
                        lifeRecycle(GlobalScope.launch {
                            delay(webWaitTime)
                            withContext(Dispatchers.Main) {
                                if (!advanced) {
                                    advanced = true
                                    netCheckStepBean.bitmap = getWebBitmap()
                                    execNext(netCheckStepBean)
                                }
                            }
                        }, null, netCheckStepBean)

                    }) {
                        // A load error also calls execNext; the step advances only once, whether by
                        // the first error or by the delayed capture.
                        override fun onReceivedError(view: com.tencent.smtt.sdk.WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                            super.onReceivedError(view, request, error)
                            resultArr.add("errorCode:${error?.errorCode} errMsg:${error?.description}")
                            netCheckStepBean.result = resultArr
                            if (!advanced) {
                                advanced = true
                                execNext(netCheckStepBean)
                            }
                        }
                    }
                    // Asks the platform WebView to draw whole documents rather than only the
                    // visible part.
                    WebView.enableSlowWholeDocumentDraw()
                    binding.webView.setBackgroundColor(netCheckStepBean.getRColor(com.welvoria.ll.git.base_logic.R.color.color_bg_second))
                    binding.webView.alpha = 0f//必须先隐藏再加载
                    binding.webView.loadUrl(netCheckStepBean.url!!)
                }

            }
        }
        if (!next) {
            execNext(stepBean)
        }
    }

    /**
     * Reports the step with this position to the delegate, then shows the submit button only when
     * the delegate's execAll is true; a null delegate hides it.
     */
    internal fun execNext(stepBean: NetCheckStepBean?) {
        delegate?.execNext(stepBean, index)

        binding.tvSubmit.setVisible(delegate?.execAll ?: false)
    }

    /**
     * Any capture failure becomes null, so the step still advances, just without a bitmap.
     */
    fun getWebBitmap(): Bitmap? = try {
        binding.webView.captureWebView()
    } catch (e: Exception) {
        null
    }

    /**
     * Null when detached or when the activity does not implement the interface, so every delegate
     * call in this class is then skipped.
     */
    internal val delegate: INetCheckDelegate?
        get() = if (activity != null && activity is INetCheckDelegate) activity as INetCheckDelegate else null

    override fun lazyLoad() {
        delegate?. let {
            if (it.curStep == index + 1) execCmd()
        }
    }

    /**
     * Hides and then destroys the web view along with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webView.visibility = View.GONE
        binding.webView.destroy()
    }

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_SIZE = "size"

        @JvmStatic
        fun newInstance(index: Int, size: Int): NetCheckFragment {
            val fragment = NetCheckFragment()
            val args = Bundle()
            args.putInt(ARG_INDEX, index)
            args.putInt(ARG_SIZE, size)
            fragment.arguments = args
            return fragment
        }
    }
}
