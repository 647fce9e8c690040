/*
 * A camera scanning screen, reached through its ARouter route, that reads QR codes and hands the
 * decoded text on as an event. onCreate sets up the status bar and toolbar. initCameraScan then
 * limits decoding to QR codes inside a centred crop of the preview. When a code is read,
 * onScanResultCallback stops further analysis, closes the screen and posts a ScanResultEvent on
 * the main thread.
 */
package com.quamemex.fq.other.ui.qrcode

import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar

import com.google.zxing.Result
import com.quamemex.fq.other.R
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.MultiFormatAnalyzer
import com.welvoria.ll.git.base_logic.bean.event.ScanResultEvent
import com.welvoria.ll.git.base_logic.ext.onMainThread
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.injectARouter
import com.welvoria.ll.git.base_logic.setStatusBar
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtOther.QRCodeActivity)
class QRCodeActivity : CaptureActivity() {

    override fun getLayoutId() = R.layout.activity_qrcode

    override fun onCreate(savedInstanceState: Bundle?) {
        injectARouter()
        setStatusBar(false, AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so the layout has been inflated. If the layout has no
        // view with id tool, the toolbar setup is skipped.
        findViewById<Toolbar>(R.id.tool)?.apply {
            title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun initCameraScan() {
        super.initCameraScan()
        // With a ratio of 0.8 and both offsets at 0, a preview 1000 pixels across is scanned only
        // within a centred area about 800 pixels across, not the full frame.
        val config = DecodeConfig()
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)    //设置是否全区域识别
                .setAreaRectRatio(0.8f)    //设置识别区域比例，会在预览区域裁剪基于此比例的一个矩形进行扫码识别
                .setAreaRectVerticalOffset(0)    //设置识别区域垂直方向偏移量，为0表示居中
                .setAreaRectHorizontalOffset(0)
        // The MultiFormatAnalyzer takes the QR-only config built above.
        cameraScan.setPlayBeep(true) //是否播放扫码音效
                .setVibrate(false)   //是否震动
                .setNeedAutoZoom(false) //是否需要自动缩放
                .setAnalyzer(MultiFormatAnalyzer(config))  //设置多格式混合识别的分析器
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        // Analysis is switched off before finishing so that no second result arrives while the
        // screen closes.
        cameraScan.setAnalyzeImage(false)
        finish()
        //处理扫码结果
        LogUtils.d("扫码结果：" + result?.text)
        onMainThread {
            // The result can be null, so the event's text can also be null.
            ScanResultEvent(result?.text).postEvent()
        }
        return super.onScanResultCallback(result)
    }
}
