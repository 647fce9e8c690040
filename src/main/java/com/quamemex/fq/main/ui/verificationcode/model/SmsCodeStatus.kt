/*
 * Integer constants for SMS verification states; the values are not consecutive, so compare
 * against the constants.
 */
package com.quamemex.fq.main.ui.verificationcode.model

object SmsCodeStatus {
    const val VERIFICATION_INVALID = 0
    const val NEED_VERIFICATION = -1
    const val VERIFICATION_SUCCEED = 2
}
