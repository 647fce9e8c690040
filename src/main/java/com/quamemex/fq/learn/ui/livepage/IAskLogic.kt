/*
 * Declares the ask-dialog and new-tag operations a live page implements, plus an integer version.
 */
package com.quamemex.fq.learn.ui.livepage

interface IAskLogic {
    fun showAskDialog(isFull: Boolean)

    fun checkQueNewTag()

    val version: Int
}
