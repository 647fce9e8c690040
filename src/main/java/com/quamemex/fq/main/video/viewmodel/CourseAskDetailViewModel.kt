/*
 * Holds the question thread behind one AskBean and its follow-up actions. A bean flagged as
 * single-get gets its thread from the network, posted to netAskBean, while other beans expose
 * their embedded list directly; fetchNewData refetches only in the first case. Revoke results go
 * to netRevokeResult, and askNew opens the post screen for a follow-up.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.AskDetailBean
import com.quamemex.fq.main.model.SuspendModel
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.utils.ToastUtils
import kotlinx.coroutines.launch

class CourseAskDetailViewModel : BaseSuspendViewModel() {

    private val model = SuspendModel()

    val list = MutableLiveData<List<AskDetailBean>>()
    val netAskBean = MutableLiveData<AskBean>()
    val netRevokeResult = MutableLiveData<Boolean>()
    var currentAskBean = AskBean()

    fun initCurrentAskBean(askBean: AskBean) {
        this.currentAskBean = askBean
        list.value = askBean.list
    }

    fun initAskBean(askBean: AskBean) {
        if (!askBean.isSingleGet) {
            initCurrentAskBean(askBean)
        } else{
            this.currentAskBean = askBean
            fetchDetailList()
        }
    }

    fun fetchDetailList() {
        viewModelScope.launch {
            // Response code 1 with null data shows the empty status; any other code shows the
            // error status.
            val response = model.getCourseAskDetail(currentAskBean.questionSheet)
            if (response.code == 1) {
                if (response.data != null) {
                    netAskBean.value = response.data
                } else {
                    showEmptyStatus()
                }
            } else {
                showErrorStatus()
            }
        }
    }

    fun revokeCourseAsk(questionId: String) {
        viewModelScope.launch {
            val response = model.revokeCourseAsk(questionId)
            if (response.code == 1) {
                netRevokeResult.value = true
            } else {
                // Failure only shows a toast; netRevokeResult is never set to false here.
                ToastUtils.show("撤回失败!")
            }
        }
    }

    override fun fetchNewData() {
        super.fetchNewData()
        if (!currentAskBean.isSingleGet) return
        fetchDetailList()
    }


    fun askNew() {
        // An empty or unset list makes this a no-op; otherwise the bean carries the last entry's
        // questionId into the post screen.
        list.value?.let {
            if (it.isEmpty()) return
            currentAskBean.questionId = it.last().questionId
            ARouterUtils.gotoCourseAskPostActivity(currentAskBean)
        }
    }
}
