/*
 * Contract for a stepped network check: read a step's data by index, record a step's result and
 * advance, then submit all results.
 */
package com.quamemex.fq.other.ui.netcheck

import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean

interface INetCheckDelegate {

    /**
     * 是否执行所有
     */
    var execAll:Boolean
    /**
     * 当前顺序
     */
    var curStep:Int

    fun getData(index:Int): NetCheckStepBean?


    /**
     * 下一步
     */
    fun execNext(data: NetCheckStepBean?,index:Int)

    /**
     * 上报结果
     * @param [needUpload] boolean 是否发送日志
     */
    fun submit(needUpload: Boolean)


}
