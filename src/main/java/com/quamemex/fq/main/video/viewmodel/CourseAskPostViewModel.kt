/*
 * Posts a question for a course in two phases inside one coroutine. It first uploads each selected
 * image and collects the returned URLs in imageUrls. It then saves the question with those URLs
 * and with fields copied from askBean. initAskBean must be called before postAsk, because
 * createRequestBody reads the lateinit askBean. On success the saved item is posted to postResult;
 * failures are shown as toasts.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.SaveCourseAskRequest
import com.quamemex.fq.main.model.SuspendModel
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.utils.ToastUtils

import java.io.File

import kotlinx.coroutines.launch

class CourseAskPostViewModel : BaseSuspendViewModel() {
    private val model = SuspendModel()
    val content = ObservableField<String>()
    /**
     * Local image paths to upload; empty strings are skipped during posting.
     */
    var imagePaths: List<String> = mutableListOf()
    val postResult = MutableLiveData<AskBean>()
    /**
     * Cleared at the start of each post and filled during upload, then sent as the request's
     * enclosure.
     */
    private val imageUrls = mutableListOf<String>()

    lateinit var askBean: AskBean

    fun initAskBean(data: AskBean) {
        askBean = data
    }
    fun changeImagePaths(list: List<String>) {
        imagePaths = list
    }

    private fun createRequestBody(): SaveCourseAskRequest {
        val saveCourseAskRequest = SaveCourseAskRequest()
        saveCourseAskRequest.courseId = askBean.courseId
        saveCourseAskRequest.questionContent = content.get()
        saveCourseAskRequest.coursewareId = askBean.coursewareId
        saveCourseAskRequest.enclosure = imageUrls
        saveCourseAskRequest.progress = askBean.progress
        saveCourseAskRequest.version = askBean.version
        saveCourseAskRequest.type = 2
        // Optional fields are copied only when they are non-empty; a questionId is sent as
        // parentId.
        if (!askBean.questionSheet.isNullOrEmpty()) {
            saveCourseAskRequest.questionSheet = askBean.questionSheet
        }
        if (!askBean.questionId.isNullOrEmpty()) {
            saveCourseAskRequest.parentId = askBean.questionId
        }
        return saveCourseAskRequest
    }

    fun postAsk() {
        // Blank content is rejected with a toast before any upload starts.
        if (content.get().isNullOrEmpty()) {
            ToastUtils.show("请输入提问内容")
            return
        }
        imageUrls.clear()
        viewModelScope.launch {
            showLoadingStatus()

            // Uploads run one after another. The first failed upload ends the whole post, hides
            // loading and skips the save.
            imagePaths.forEach {
                if (it.isEmpty()) {
                    return@forEach
                }
                val responseImage = model.upLoadFilePublic(File(it))
                if (responseImage.code != 1) {
                    hideLoadingStatus()
                    ToastUtils.show("保存提问失败，请重试!")
                    return@launch
                }

                // A null URL is stored as an empty string, so each uploaded path adds one entry.
                imageUrls.add((responseImage.data as UploadBean).url ?: "")
            }

            val response = model.saveQuestion(createRequestBody())
            // A code of 1 counts as success; any other code shows the server message.
            if (response.code == 1) {
                postResult.value = response.data
            } else {
                ToastUtils.show(response.msg)
            }
            hideLoadingStatus()
        }
    }
}
