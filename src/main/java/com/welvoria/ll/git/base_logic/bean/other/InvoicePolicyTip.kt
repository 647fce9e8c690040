/*
 * Pairs a nullable title with a nullable url for an invoice policy tip.
 */
package com.welvoria.ll.git.base_logic.bean.other

data class InvoicePolicyTip(
    val title: String?,
    val url: String?
)
