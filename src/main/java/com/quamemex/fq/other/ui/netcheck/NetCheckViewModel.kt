/*
 * Fetches a list of network-check steps and submits their results. loadData fetches the steps,
 * sets the empty or content state and posts a non-empty list to liveResult. submit can first
 * upload the bitmaps of web steps, putting each upload URL at the front of that step's result. It
 * then posts all results together with the cached video exception list, clears that cache, deletes
 * the temporary folder and calls sucCall. In submit, errors go through exceptionProcess to
 * errCall.
 */
package com.quamemex.fq.other.ui.netcheck

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.toBody
import com.welvoria.ll.git.base_logic.api.toFileBody
import com.welvoria.ll.git.base_logic.bean.other.NetCheckPostData
import com.welvoria.ll.git.base_logic.bean.other.NetCheckResultBean
import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.ExceptionCache
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.ImageUtils
import com.welvoria.ll.git.core.App
import java.io.File
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class NetCheckViewModel(val repo: NetCheckRepository) : MViewModel() {
    /**
     * Holds the last non-empty step list fetched by loadData.
     */
    val liveResult = MutableLiveData<List<NetCheckStepBean>>()

    /*
   加载网络检测
    */
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            val result= repo.api.getCheckNetSteps().process()
            // An empty step list sets the empty state and posts nothing, so liveResult keeps its
            // previous value.
            if(result.isEmpty()){//空
                setLoadState(STATE_EMPTY, true, refresh)
            }else{
                setLoadState(STATE_CONTENT, true, refresh)
                liveResult.postValue(result)
            }
        }
    }

    /**
     * 提交检测结果，需要时先上传web检测的截图
     */
    fun submit(
        resultList: List<NetCheckStepBean>,
        needUpload: Boolean,
        errCall: (HttpException) -> Unit,
        sucCall: () -> Unit
    ) {
        launch(exceptionProcess { errCall(it) }) {
            val tmpPath =
                FileUtils.getExternalFileDir(App.instance) + "/NetCheck"
            if (needUpload) {
                //上传webView图片
                resultList.forEach {
                    // Only web steps that have a bitmap are uploaded; if bitmap2File returns null
                    // or the upload yields null, that step's result is left unchanged.
                    if (it.type == "web" && it.bitmap!=null) {
                        val imageFile = ImageUtils.bitmap2File(it.bitmap, tmpPath)
                        imageFile?.let { file ->
                            val body = file.toFileBody()
                            repo.api.upLoadFile(body).process("upload")?.let { uploadBean ->
                                val tmpList = mutableListOf(uploadBean.url ?: "")
                                it.result?.let { tmpList.addAll(it) }
                                it.result = tmpList
                            }
                        }
                    }
                }
            }
            // Results are mapped only after the uploads, so the added URLs are part of what gets
            // sent.
            val realBeans = ArrayList(resultList.map {
                NetCheckResultBean(it.type, it.url, it.result)
            })
            //输出
            val realBody = NetCheckPostData(
                "1",
                AppBaseUtils.getVersionName(),
                ExceptionCache.getVideoExceptionData()?.list,
                realBeans,
                ""
            ).toBody()
            // If this call throws, the steps below are skipped, so the exception cache and the
            // screenshot files stay in place.
            repo.api.saveNetCheckResult(realBody).process()
            //清空日志
            ExceptionCache.clearVideoEx()
            //删除本地文件
            FileUtils.deleteFile(File(tmpPath))
            // Runs inside the coroutine, only after saving, clearing and deleting have finished.
            sucCall()
        }
    }
}
