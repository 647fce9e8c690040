/*
 * Uploads a signature image, writes the returned URL onto every agreement, then submits the
 * agreements, all in one coroutine. Errors go to the exceptionProcess handler, where the
 * "upLoadSignFile" tag separates upload failures from submit or other failures. Once the loading
 * state is set, each path sets the state back to content: success, a null upload result, or an
 * exception.
 */
package com.quamemex.fq.other.signature

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.toByteBody
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.bean.other.AgreementListBean
import com.welvoria.ll.git.base_logic.bean.other.SaveUsersReqBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_LOADING

class SignatureViewModel(val repo: SignatureRepository) : MViewModel() {

    val liveResult = MutableLiveData<List<Any?>>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // Nothing is fetched here, so the state goes straight to content.
        setLoadState(STATE_CONTENT, true, refresh)
    }

    fun uploadSignToOOS(bytes: ByteArray, agreementList: AgreementListBean?, callSuc: () -> Unit) {
        if (agreementList?.agreements.isEmpty()) {
            toast("没有需要签名的协议")
            return
        }
        // This is set only after the empty check, so an early return never leaves the loading view
        // showing.
        setLoadState(STATE_LOADING, true, true, true)
        launch(exceptionProcess {
            setLoadState(STATE_CONTENT, true, true)
            if (it.tag == "upLoadSignFile") toast(it.message ?: "上传失败,请重试")
            else toast(it.message ?: "签名出错")
        }) {
            repo.api.upLoadSignFile(bytes.toByteBody())
                .process<UploadBean>("upLoadSignFile")?.let { bean ->

                    val userList = arrayListOf<SaveUsersReqBean>()
                    // Every agreement gets the same image URL, and the caller's beans are changed
                    // in place before each is wrapped for the request.
                    agreementList?.agreements?.forEach {
                        it.autographImg = bean.url
                        userList.add(SaveUsersReqBean(it))
                    }

                    // The submit result is not inspected, so callSuc runs unless this call throws.
                    repo.api.submitSignToServers(userList).process()
                    setLoadState(STATE_CONTENT, true, true)

                    callSuc.invoke()

                } ?: run {
                setLoadState(STATE_CONTENT, true, true)
                toast("上传失败,请重试")
            }
        }
    }
}
