/*
 * Carries a captcha type, point JSON and token, all non-null, with no behaviour.
 */
package com.quamemex.fq.main.ui.verificationcode.model

class CaptchaCheckOt(val captchaType: String, val pointJson: String, val token: String) {

}
