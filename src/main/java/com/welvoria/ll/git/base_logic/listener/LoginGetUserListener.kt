/*
 * Single-method callback with no arguments, used as a success notification.
 */
package com.welvoria.ll.git.base_logic.listener

interface LoginGetUserListener {
    fun getUserInfoSuc()
}
