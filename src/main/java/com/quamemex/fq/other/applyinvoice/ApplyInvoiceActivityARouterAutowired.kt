/*
 * Copies the launching Intent's extras into ApplyInvoiceActivity's fields for ARouter injection.
 * flag keeps its current value when its extra is missing, while detailBean and the three order
 * strings become null when absent. initView reads these fields, so injection has to run first.
 */
package com.quamemex.fq.other.applyinvoice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean

class `ApplyInvoiceActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetClass = target as ApplyInvoiceActivity
        targetClass.flag = targetClass.intent.getIntExtra("flag", targetClass.flag)
        targetClass.detailBean = targetClass.intent.getSerializableExtra("detailBean") as InvoiceDetailBean?
        targetClass.orderNumber = targetClass.intent.getStringExtra("orderNumber")
        targetClass.orderAmt = targetClass.intent.getStringExtra("orderAmt")
        targetClass.invoiceAmt = targetClass.intent.getStringExtra("invoiceAmt")
    }
}
