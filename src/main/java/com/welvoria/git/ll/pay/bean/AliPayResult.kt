package com.welvoria.git.ll.pay.bean

/**
 * 支付宝支付结果: the map that PayTask.payV2 returns ("9000" is success).
 */
class AliPayResult(rawResult: Map<String, String>?) {
    /**
     * A null map leaves all three fields null.
     */
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString() = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
