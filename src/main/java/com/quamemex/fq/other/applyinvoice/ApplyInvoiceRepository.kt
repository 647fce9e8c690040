package com.quamemex.fq.other.applyinvoice

import com.welvoria.ll.git.base_logic.api.ApiOther

/**
 * 申请发票
 */
class ApplyInvoiceRepository(val api: ApiOther)
