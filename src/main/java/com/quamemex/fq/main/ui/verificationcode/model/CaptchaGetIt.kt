package com.quamemex.fq.main.ui.verificationcode.model

/**
 * Answer of the block-captcha request: the puzzle's token and where its gap lies (0..100 along
 * the track).
 */
class CaptchaGetIt {
    var token: String? = null
    /**
     * 0 until set, which puts the gap at the track's left end.
     */
    var gapX: Int = 0
}
