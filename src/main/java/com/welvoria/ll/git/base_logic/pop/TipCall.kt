/*
 * A fun interface that gives Java code the Boolean outcome of a TipPop.
 */
package com.welvoria.ll.git.base_logic.pop

fun interface TipCall {
    fun onCall(result: Boolean)
}
