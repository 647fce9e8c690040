/*
 * Loads the agreements the user still has to sign and publishes them through LiveData, then
 * submits them all as signed when asked. Loading starts once from init through fetchNewData. A
 * successful result replaces agreements and updates agreementLsit, and justAgree and
 * agreeAgreements then read that list. A successful signing call is broadcast as a sticky EventBus
 * event.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseRxObserver
import com.quamemex.fq.main.base.BaseViewModel
import com.quamemex.fq.main.model.HomeModel
import com.quamemex.fq.main.model.LearnModel
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.other.SaveUsersReqBean
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean
import com.welvoria.ll.git.base_logic.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class NeedSignedAgreementsViewModel : BaseViewModel() {

    val homeModel: HomeModel by lazy {
        HomeModel()
    }

    val learnModel: LearnModel by lazy {
        LearnModel()
    }
    val agreementLsit: MutableLiveData<List<AgreementBean.Agreement>> by lazy {
        MutableLiveData<List<AgreementBean.Agreement>>()
    }

    var agreements:ArrayList<AgreementBean.Agreement> = java.util.ArrayList()

    /**
     * Runs after the property initializers above it, so agreements already exists before any load
     * result is stored into it.
     */
    init {
        fetchNewData()
    }

    /**
     * Returns false as soon as one agreement has autograph 1, otherwise true. An empty or not yet
     * loaded list gives true, and autograph values 0 and 1 give false.
     */
    fun justAgree():Boolean{
        if(agreements.isNotEmpty()) {
            for (agreement in agreements)
                if (agreement.autograph == 1) return false
        }
        return true
    }
    fun agreeAgreements(){
        // Wraps every stored agreement, in order, into one request item. An empty list still sends
        // an empty request.
        var data:ArrayList<SaveUsersReqBean> = ArrayList<SaveUsersReqBean>()
        for (i in 0 until agreements.size){
            var agreement = agreements.get(i)
            data.add(SaveUsersReqBean(agreement))
        }
        var observer = object : BaseRxObserver<List<UpSignBean>>(){
            override fun onLoadSuccess(data: List<UpSignBean>?) {
                // The event is sticky, so a subscriber registered after this call still receives
                // the "success" string.
                EventBus.getDefault().postSticky("success")
                ToastUtils.show("已同意协议")
            }
            override fun onLoadFailed(message: String?) {
                ToastUtils.show("操作失败,请重试")
            }

        }
        learnModel.submitSignToServers(data,observer)
    }

    override fun fetchNewData() {
        super.fetchNewData()
        homeModel.getAllMyNeedSignedAgreements(
            object : BaseRxObserver<List<AgreementBean.Agreement>>(){
                override fun onLoadFailed(message: String?) {
                    ToastUtils.show(message)
                }

                override fun onLoadSuccess(data: List<AgreementBean.Agreement>?) {
                    data?.let {
                        agreements = data as ArrayList<AgreementBean.Agreement>
                        agreementLsit.value = data
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.show(e.message)
                }
            }
        )
    }

}
