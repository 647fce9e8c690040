/*
 * Single-method callback for reacting to a logout.
 */
package com.welvoria.ll.git.base_logic.listener

interface LogOutListener {
    fun logOut()
}
