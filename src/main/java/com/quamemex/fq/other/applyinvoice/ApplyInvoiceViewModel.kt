/*
 * Runs apply-invoice network calls on the repository's api inside launched coroutines and passes
 * each non-null processed result to a caller-supplied callback. Submitting can first run an
 * identity check before saving the invoice info.
 */
package com.quamemex.fq.other.applyinvoice

import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean
import com.welvoria.ll.git.base_logic.bean.other.TaxNumberBean
import com.welvoria.ll.git.base_logic.showLoading

class ApplyInvoiceViewModel(val repo: ApplyInvoiceRepository) : MViewModel() {
    /**获取税号*/
    fun getTaxNumber(id: Long, call: (TaxNumberBean) -> Unit) {
        launch(exceptionProcess()) {
            // The callback is skipped when process() returns null.
            repo.api.getTaxNumberByCompany(id).process()?.let { call(it) }
        }
    }

    /**提交开票信息*/
    fun submitInvoiceInfo(
        map: MutableMap<String, Any>,
        isPersonStart: Boolean,
        call: (InvoiceDetailBean) -> Unit
    ) {
        showLoading()
        launch(exceptionProcess()) {
            // The identity check takes name and taxId from the same map, so both must be Strings
            // or the cast throws, and its result is not used.
            if (isPersonStart) {
                repo.api.authentication(
                    hashMapOf(
                        "name" to map["name"] as String,
                        "idCard" to map["taxId"] as String
                    )
                ).process()
            }
            repo.api.saveInvoiceInfo(map).process()?.let { call(it) }
        }
    }
}
