/*
 * Extension functions that show a document inside a FrameLayout: PDFs go to a PDFView, office
 * files to a TbsReaderView and anything else to a WebView. previewDoc first clears the container
 * with releasePreview, then adds a thin progress bar and the chosen viewer. For PDF and office
 * files it uses a local copy if one exists, or downloads one, and then passes its path to showPdf
 * or showDoc. showPdf saves the current page under the file path, so reopening the same file
 * resumes there.
 */
@file:JvmName("DocPreviewExtKt")

package com.quamemex.fq.learn.ui.videopage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.coolindicator.sdk.CoolIndicator
import com.github.barteksc.pdfviewer.PDFView
import com.lxj.xpopup.XPopup
import com.welvoria.git.x5webview.R
import com.welvoria.ll.git.base_logic.ext.getFileByUrl
import com.welvoria.ll.git.base_logic.ext.getFileType
import com.welvoria.ll.git.base_logic.ext.initSetting
import com.welvoria.ll.git.base_logic.ext.jumpByUrl
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.spOffice
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.AnimUtils
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.DisplayUtil
import com.welvoria.ll.git.base_logic.utils.FileDownUtils
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.widget.web.RWebViewClient
import com.welvoria.ll.git.base_logic.widget.web.WebUrlUtils
import com.welvoria.ll.git.core.ClickUtils
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

fun FrameLayout.previewDoc(
        courseId: String?,
        docUrl: String?,
        title: String?,
        tvPageTip: TextView,
        fullScreenView: TextView
) {
    // A null or empty URL only writes a message into fullScreenView. The container is left
    // unchanged and no click listener is set.
    if (docUrl.isNullOrEmpty()) {
        fullScreenView.text = "附件地址为空"
        return
    }
    // Removes any earlier viewer first, so the container holds only one viewer and one progress
    // bar at a time.
    releasePreview()
    val progress = LayoutInflater.from(context)
            .inflate(R.layout.web_progress_layout, null) as CoolIndicator
    // The progress bar is pinned to the bottom edge and is 2 dp tall.
    addView(
            progress,
            FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(2f)
            ).apply {
                gravity = Gravity.BOTTOM
            }
    )
    tvPageTip.setVisible(false)
    // The PDF test is a plain substring match and runs before the office test, so a URL that
    // matches both opens as a PDF.
    val isPdf = docUrl.contains(".pdf")
    val isOffice = WebUrlUtils.isOfficeFile(docUrl)
    val docView = if (isPdf) {
        PDFView(context, null)
    } else if (isOffice) {
        // The callback given to the reader ignores all of its arguments.
        TbsReaderView(context) { _, _, _ -> }
    } else {
        WebView(context).apply {
            initSetting()
            // A link followed inside the page is loaded again in the same WebView with the app tag
            // added, and the handler returns true. Page start and finish drive the progress bar.
            webViewClient = RWebViewClient({ view: WebView?, url: String? ->
                view?.loadUrl(AppBaseUtils.addUrlAppTag(url))
                true
            }, { progress.start() }, { progress.complete() })
            loadUrl(docUrl)
        }
    }
    addView(
            docView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
    )
    )
    if (isPdf || isOffice) {
        // fileType is captured by the download listener below and passed to showDoc once the file
        // arrives.
        var fileType: String = docUrl.getFileType()
        // The local path derived from the URL acts as a cache, so a second preview of the same URL
        // skips the download.
        val file = context.getFileByUrl(docUrl) //对应的下载文件路径

        if (file.exists()) {
            if (isPdf) {
                showPdf(docView as PDFView, file.absolutePath, tvPageTip)
            } else {
                showDoc(docView as TbsReaderView, docUrl, file.absolutePath, fileType)
            }
        } else {
            // Downloads to the same path the cache check used. The viewer is filled only when
            // onComplete reports an existing file.
            FileDownUtils.getInstance()
                    .starSingleDown(context, docUrl, file.absolutePath, object : FileDownUtils.OnCompleteListener {
                        override fun onStart() {
                            progress.start()
                        }

                        override fun onProgress(progress: Int) {}

                        override fun onComplete(file: File?) {
                            // A null or missing file is treated as a failure and handled by
                            // onError, which only shows a toast.
                            if (file == null || !file.exists()) {
                                onError()
                            } else {
                                progress.complete()
                                if (isPdf) {
                                    showPdf(docView as PDFView, file.absolutePath, tvPageTip)
                                } else {
                                    showDoc(docView as TbsReaderView, docUrl, file.absolutePath, fileType)
                                }
                            }
                        }

                        override fun onError() {
                            toast("附件加载失败，请重试")
                        }
                    })
        }
    }
    // Set for every non-empty URL, whatever its type. isFastClick filters out rapid repeated taps
    // before the full-screen page is opened.
    fullScreenView.setOnClickListener {
        if (!ClickUtils.isFastClick()) {
            Router.jumpOfficeFileActivity(courseId, docUrl, title)
        }
    }
}

fun showDoc(docView: TbsReaderView, docUrl: String, filePath: String, fileType: String?) {
    // preOpen tells whether the reader accepts this file type. Both this result and the temp
    // folder must be ready, otherwise the user is offered the URL in a browser instead.
    val result = docView.preOpen(fileType, false)
    val filDir = FileUtils.getExternalFileDir(docView.context) + "/TbsReaderTemp"
    var mkdir = false
    val file = File(filDir)
    // mkdir creates only the last folder, so this depends on the external files directory already
    // existing.
    if (file.exists() || file.mkdir()) {
        mkdir = true
    }
    if (!mkdir || !result) {
        XPopup.Builder(docView.context)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                        TipPop(
                                docView.context,
                                "打开文件失败",
                                "是否需要用浏览器打开",
                                "取消",
                                "打开"
                        ) { isConfirm ->
                            if (isConfirm) {
                                docView.context.jumpByUrl(docUrl)
                            }
                        }
                )
                .show()
        return
    }
    // The reader receives the local file and its temp folder through these Bundle keys.
    val params = Bundle()
    params.putString("filePath", filePath)
    params.putString("tempPath", filDir)
    docView.openFile(params)
}

fun showPdf(pdfView: PDFView, filePath: String, tvPageTip: TextView?) {
    // The page tip is shown only for PDFs, since previewDoc hides it for every type.
    tvPageTip?.setVisible(true)
    pdfView.fromFile(File(filePath))
            .let {
                it.enableSwipe(true)
                it.swipeHorizontal(false)
                //记忆阅读位置
                it.defaultPage(it.spOffice().getInt(filePath, 0))
                it.spacing(10) // in dp
                // Any scroll fades the page tip in over 300 ms.
                it.onPageScroll { page: Int, positionOffset: Float ->
                    tvPageTip?.let {
                        AnimUtils.alpha2Visible(it, 300)
                    }
                }
                it.onPageChange { page, pageCount ->
                    //记忆阅读位置
                    it.spOffice().putInt(filePath, page)
                    tvPageTip?.text = "${page + 1}/$pageCount"
                }
            }.load()
    // Zoom is set to 2x right after loading is started.
    pdfView.zoomTo(2f)
}

/**
 * 释放预览资源
 */
fun FrameLayout.releasePreview() {
    // WebViews are hidden and destroyed, and a TbsReaderView is stopped, before removal. Other
    // children, such as PDFView and the progress bar, are only removed.
    if (childCount > 0) {
        children.forEach {
            if (it is TbsReaderView) {
                it.onStop()
            }
            if (it is WebView) {
                it.visibility = View.GONE
                it.destroy()
            }
        }
    }
    removeAllViews()
}
