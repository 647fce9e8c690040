package com.quamemex.fq.other.signature

import com.alibaba.android.arouter.facade.template.ISyringe
import com.welvoria.ll.git.base_logic.bean.other.AgreementListBean

// ARouter locates this injector by the class name "<Activity>$$ARouter$$Autowired"
/** Hands the "agreementList" extra of jumpSignatureActivity to the screen. */
class `SignatureActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as SignatureActivity
        // A missing extra, or one that is not an AgreementListBean, leaves the current
        // agreementList in place instead of nulling it.
        substitute.agreementList =
            substitute.intent.getSerializableExtra("agreementList") as? AgreementListBean ?: substitute.agreementList
    }
}
