/*
 * Loads the user's agreements for a list screen and, as a separate step, checks whether any
 * agreement still has to be signed. fetchNewData shows the BaseViewModel loading status around its
 * request and publishes the list to agreementLsit. checkNeedSign publishes its answer as a
 * Boolean.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseRxObserver
import com.quamemex.fq.main.base.BaseViewModel
import com.quamemex.fq.main.model.HomeModel
import com.quamemex.fq.main.model.LearnModel
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.utils.ToastUtils

class MyAllAgreementsViewModel:BaseViewModel() {

    val homeModel = HomeModel()
    val learnModel = LearnModel()

    val agreementLsit = MutableLiveData<List<AgreementBean.Agreement>>()

    var agreements = arrayListOf<AgreementBean.Agreement>()

    /**
     * 检查是否需要签署
     * true 说明有待签署的合同
     */
    var checkNeedSignResult = MutableLiveData<Boolean>()

    override fun fetchNewData() {
        super.fetchNewData()
        showLoadingStatus()
        homeModel.getAllMyAgreements(object : BaseRxObserver<List<AgreementBean.Agreement>>() {
            override fun onLoadSuccess(data: List<AgreementBean.Agreement>?) {
                hideLoadingStatus()
                // A null result is published as an empty list, so observers always receive a list.
                // Failures switch to the error status instead.
                if (data != null)
                    agreementLsit.value = data
                else
                    agreementLsit.value = arrayListOf()
            }

            override fun onLoadFailed(message: String?) {
                showErrorStatus()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)
                showErrorStatus()
            }


        })


    }


    /**
     * 检查是否需要签字
     */
    fun checkNeedSign(){
        homeModel.getAllMyNeedSignedAgreements(object :BaseRxObserver<List<AgreementBean.Agreement>>(){
            override fun onLoadSuccess(data: List<AgreementBean.Agreement>?) {
                // True when the pending list has at least one entry, and false for null or empty.
                // Failures only show a toast and leave the previous result as it was.
                checkNeedSignResult.value = !(data.isNullOrEmpty())
            }

            override fun onLoadFailed(message: String?) {
                ToastUtils.show(message)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtils.show(e.message)
            }

        })
    }
}
