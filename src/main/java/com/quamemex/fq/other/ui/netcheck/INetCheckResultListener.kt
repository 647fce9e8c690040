package com.quamemex.fq.other.ui.netcheck

interface INetCheckResultListener {


    /**
     * 获取测试结果
     * @param [line] String
     */
    fun shotLine(line:String)
    /**
     * 结束
     */
    fun onEnd()
}
