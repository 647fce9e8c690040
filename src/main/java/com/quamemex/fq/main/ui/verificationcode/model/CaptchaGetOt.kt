/*
 * Wraps a single client identifier string in a class with no behaviour.
 */
package com.quamemex.fq.main.ui.verificationcode.model

class CaptchaGetOt(val clientUid: String) {

}
