/*
 * Single-method callback for reacting when the play list switches.
 */
package com.quamemex.fq.main.video.listener

interface IPlayListListener {

    /**
     * 学习列表切换
     */
    fun listSwitch()
}
