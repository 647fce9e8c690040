/*
 * An Android InputFilter that limits a numeric text field to a range and a number of decimal
 * places. Returning "" rejects the typed text, null accepts it unchanged, and "0." replaces a lone
 * leading dot. An out-of-range value also shows tip.
 */
package com.welvoria.ll.git.base_logic.utils

import android.text.InputFilter
import android.text.Spanned

/***
 * @param minVal 最小值
 * @param maxVal 最大值
 * @param decimalDigits 小数位数
 */
class InputFilterMinMax(val minVal: Double, val maxVal: Double, val decimalDigits: Int = 2, val tip: String = "最大可退款金额为$maxVal") : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return try {
            val dValue = dest?.toString() ?: ""
            val dInput = source?.toString() ?: ""
            //整理输入数据
            val sValue = dInput.trim()
            //输入空数据
            if (sValue.isEmpty()) return ""
            //输入只有小数点(强制.之前输入0)
            if (dInput == "." && dValue.isEmpty()) return "0."
            //小数点后位数 = 小数位数(0元以及大于0的小数)
            if (dValue.contains(".")) {
                //输入多余小数点
                if (dInput == ".") return ""
                // Rejects new text once the existing fraction, counted from the dot, already has
                // decimalDigits digits; with 2, "3.45" blocks further typing.
                if (dValue.substring(dValue.indexOf(".")).length >= decimalDigits + 1) {
                    return ""
                }
            }

            //范围
            val input = (dValue.substring(0, dstart) + dInput.substring(start, end) + dValue.substring(dend)).toDouble()
            if (!isInRange(input)) {
                if (tip.isNotEmpty())
                    ToastUtils.show(tip)
                return ""
            }
            return null
        } catch (e: Exception) {
            null
        }
    }

    private fun isInRange(input: Double): Boolean {
        // The bounds may come in either order, and the larger one is the upper limit.
        return if (maxVal > minVal) input <= maxVal && minVal <= input else input <= minVal && maxVal <= input
    }


}
