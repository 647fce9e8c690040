/*
 * Formats prices for display using the default locale's number format.
 */
package com.welvoria.ll.git.base_logic.utils

import java.text.NumberFormat

class StringUtil {
    companion object {
        /**
         * 输出金额
         * @param price Double
         * @return String
         */
        fun loseZeroAppendRmb(price: Double?): String {
            // Null prints as "¥ 0"; 1234.50 gives "¥ 1,234.5" in an English locale, since trailing
            // zeros are dropped.
            return "¥ " + NumberFormat.getInstance().format(price ?: 0.0)
        }
    }
}
