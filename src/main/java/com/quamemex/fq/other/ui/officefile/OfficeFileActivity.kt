package com.quamemex.fq.other.ui.officefile

import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamemex.fq.learn.ui.videopage.showDoc
import com.quamemex.fq.learn.ui.videopage.showPdf
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.ActivityOfficeFileBinding
import com.tencent.smtt.sdk.TbsReaderView
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.getFileByUrl
import com.welvoria.ll.git.base_logic.ext.getFileType
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.utils.FileDownUtils
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import java.io.File

/**
 * Full-screen document viewer (`Router.jumpOfficeFileActivity`, pdf links of `RouterMap`): a pdf in
 * the PDFView, office files in the TBS reader. A course that needs a signed agreement sends the
 * user to sign it first.
 */
@Route(path = RConfig.FtOther.OfficeFileActivity)
class OfficeFileActivity : MActivity<ActivityOfficeFileBinding>() {

    override val di by subDI(closestDI(), copy = Copy.NonCached) {
        import(OfficeFileDIModule)
    }
    override val viewModel: OfficeFileViewModel by instance()
    override val layoutId: Int = R.layout.activity_office_file

    private var url: String? = null
    private var readerView: TbsReaderView? = null

    override fun initView() {
        url = intent.getStringExtra("url")
        binding.tvTitle.text = intent.getStringExtra("title").orEmpty()
        binding.tvPageTip.setVisible(false)
        binding.ivService.setOnClickListener {
            if (!ClickUtils.isFastClick()) FlutterApi.api.startMeiQia()
        }
        viewModel.courseId = intent.getStringExtra("courseId")
        observe(viewModel.liveResult) {
            // A null result still shows the file; only one needing an agreement redirects to
            // signing, and finish() keeps this viewer off the back stack.
            if (it != null && it.needAgreement()) {
                ARouterUtils.gotoActivityNeedsigned()
                finish()
            } else {
                showFile()
            }
        }
        viewModel.loadData(true)
    }

    private fun showFile() {
        val docUrl = url
        // A null or empty url stops here with a toast; nothing is downloaded.
        if (docUrl.isNullOrEmpty()) {
            toast("附件地址为空")
            return
        }
        val file = getFileByUrl(docUrl)
        // The local path depends only on the url, so a file saved by an earlier visit opens
        // without downloading again.
        if (file.exists()) {
            open(docUrl, file)
            return
        }
        FileDownUtils.getInstance()
            .starSingleDown(this, docUrl, file.absolutePath, object : FileDownUtils.OnCompleteListener {
                override fun onStart() {}

                override fun onProgress(progress: Int) {}

                override fun onComplete(file: File?) {
                    // A null or missing file is handled as a failed download.
                    if (file == null || !file.exists()) onError() else open(docUrl, file)
                }

                override fun onError() {
                    toast("附件加载失败，请重试")
                }
            })
    }

    private fun open(docUrl: String, file: File) {
        // The download may finish after the user has left; no views are built for a finishing
        // screen.
        if (isFinishing) return
        // Any url containing ".pdf", even in its query, goes to the PDF view; everything else goes
        // to the TBS reader.
        if (docUrl.contains(".pdf")) {
            showPdf(binding.pdfView, file.absolutePath, binding.tvPageTip)
        } else {
            binding.pdfView.setVisible(false)
            val reader = TbsReaderView(this) { _, _, _ -> }
            // Kept so onDestroy can stop it; stays null when a pdf was shown.
            readerView = reader
            binding.msv.addView(
                reader, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            showDoc(reader, docUrl, file.absolutePath, docUrl.getFileType())
        }
    }

    override fun onDestroy() {
        readerView?.onStop()
        binding.pdfView.recycle()
        super.onDestroy()
    }
}
