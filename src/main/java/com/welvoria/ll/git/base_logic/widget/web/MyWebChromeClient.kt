/*
 * Chrome client for a Tencent X5 WebView. It passes page titles to a callback and replaces
 * JavaScript alert, confirm and prompt with native dialogs. Fullscreen video views are added
 * straight to the window manager and kept in fullScreenLayer; a resume listener re-applies
 * immersive flags while one is shown, and onHideCustomView removes it. File-chooser requests from
 * the page are served by a single image picked through PicUtils.
 */
package com.welvoria.ll.git.base_logic.widget.web

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.welvoria.ll.git.base_logic.utils.PicUtils
import com.welvoria.ll.git.common.utils.LifecycleUtils
import com.welvoria.ll.git.common.utils.OnSimpleActivityListener
import com.welvoria.ll.git.core.act
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.io.File

/**
 * [receivedTitle]获取网页中的title
 */
class MyWebChromeClient(
    private val activity: Activity?,
    private val receivedTitle: ((String?) -> Unit)? = null
) :
    WebChromeClient() {
    /**
     * Falls back to act() when no activity was given; it is lazy so it is only resolved when a
     * custom view is first added or removed.
     */
    private val windowManager by lazy {
        (activity ?: act()).windowManager
    }
    /**
     * Holds the custom view while it is on screen and is null otherwise; the resume listener and
     * onHideCustomView both depend on it.
     */
    private var fullScreenLayer: View? = null

    init {
        // Registered once per client; on each resume it re-applies the fullscreen flags to any
        // custom view still shown.
        LifecycleUtils.addOnActivityListener(activity ?: act(), object : OnSimpleActivityListener {
            override fun onResume() {
                fullScreenLayer?.let { fullScreen(it) }
            }
        })
    }

    /**
     * Hides the status and navigation bars and lays content out behind them.
     */
    private fun fullScreen(v: View) {
        v.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        receivedTitle?.invoke(title)
    }

    /**
     * Returning true tells the WebView the alert is handled here.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // With no view or context, no dialog appears but true is still returned.
        view ?: return true
        val builder = AlertDialog.Builder(view.context ?: return true)
        builder.setTitle("提示信息")
            .setMessage(message)
            .setPositiveButton("确定", null)
        // 屏蔽keycode等于84之类的按键
        builder.setOnKeyListener { _, _, _ -> true }
        // 禁止响应按back键的事件
        builder.setCancelable(false)
        builder.create().show()
        // The result is confirmed as soon as the dialog is shown, so page script continues without
        // waiting for the button.
        result?.confirm()
        return true
    }

    /**
     * The page's confirm() gets true from the positive button and false from the neutral button or
     * a cancel.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        view ?: return true
        val builder = AlertDialog.Builder(view.context ?: return true)
        builder.setTitle("提示信息")
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> result?.confirm() }
            .setNeutralButton("取消") { _, _ -> result?.cancel() }
        // Covers dismissal without a button press, since this dialog stays cancelable.
        builder.setOnCancelListener { result?.cancel() }
        // 屏蔽keycode等于84之类的按键
        builder.setOnKeyListener { _, _, _ -> true }
        builder.create().show()
        return true
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        view ?: return true
        val builder = AlertDialog.Builder(view.context ?: return true)
        builder.setTitle("提示信息").setMessage(message)
        // Single-line input prefilled with the page's default value; its text is returned on
        // confirm.
        val et = EditText(view.context)
        et.setSingleLine()
        et.setText(defaultValue)
        builder.setView(et)
            .setPositiveButton("确定") { _, _ -> result?.confirm(et.text.toString()) }
            .setNeutralButton("取消") { _, _ -> result?.cancel() }
        // Treats a dismissal as a cancel, so prompt() receives no value.
        builder.setOnCancelListener { result?.cancel() }
        // 屏蔽keycode等于84之类的按键
        builder.setOnKeyListener { _, _, _ -> true }
        builder.create().show()
        return true
    }

    /**
     * The requested orientation is ignored and handling goes to the two-argument overload.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
        onShowCustomView(view, customViewCallback)
    }

    override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
        view?.let {
            // An application-type window layer puts the video above the activity's content.
            val layoutParams = WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION)
            windowManager.addView(it, layoutParams)
            fullScreen(it)
            fullScreenLayer = it
        }
    }

    /**
     * Removed synchronously, then cleared so a later resume does not touch a detached view.
     */
    override fun onHideCustomView() {
        fullScreenLayer?.let {
            windowManager.removeViewImmediate(it)
            fullScreenLayer = null
        }
    }

    //---选取文件

    override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        // Any exception from the picker falls back to the default chooser.
        try {
            choseImg(valueCallback)
        } catch (e: Exception) {
            super.openFileChooser(valueCallback, acceptType, capture)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        // Returns true once the picker has taken over, meaning the callback will be answered
        // later.
        return try {
            choseImg(multiCallback = callback)
            true
        } catch (e: Exception) {
            super.onShowFileChooser(webView, callback, fileChooserParams)
        }
    }

    /**
     * Whichever callback is non-null gets the answer; only the first selected image is used.
     */
    private fun choseImg(callback: ValueCallback<Uri>? = null, multiCallback: ValueCallback<Array<Uri>>? = null) {
        PicUtils.selectImg(activity) { images ->
            if (images != null) {
                val file = File(PicUtils.getPath(images[0]))
                // A path that no longer resolves to an existing file is treated like no selection.
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    callback?.onReceiveValue(uri)
                    multiCallback?.onReceiveValue(arrayOf(uri))
                    // Skips the null delivery below once a real URI has been sent.
                    return@selectImg
                }
            }
            // Null is delivered when nothing usable was picked, which ends the page's pending
            // chooser request.
            callback?.onReceiveValue(null)
            multiCallback?.onReceiveValue(null)
        }
    }
}
