/*
 * Holds a captcha type, which may be null, a token, a boolean result and point JSON.
 */
package com.quamemex.fq.main.ui.verificationcode.model

class CaptchaCheckIt(val captchaType: String?, val token: String, val result: Boolean, val pointJson: String) {

}
