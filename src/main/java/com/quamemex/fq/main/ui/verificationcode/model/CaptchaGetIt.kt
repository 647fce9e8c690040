package com.quamemex.fq.main.ui.verificationcode.model

/**
 * Answer of the block-captcha request; nothing reads its fields.
 */
class CaptchaGetIt {

}
