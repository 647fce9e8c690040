package com.quamemex.fq.learn.ui.customerservice

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
/** Hands the "categoryId" and "jobnoId" extras of jumpCustomerServiceActivity to the screen. */
class `CustomerServiceActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        // Any other target type throws ClassCastException.
        val substitute = target as CustomerServiceActivity
        // A missing extra keeps the field's current value instead of writing null.
        substitute.categoryId = substitute.intent.getStringExtra("categoryId") ?: substitute.categoryId
        substitute.jobnoId = substitute.intent.getStringExtra("jobnoId") ?: substitute.jobnoId
    }
}
