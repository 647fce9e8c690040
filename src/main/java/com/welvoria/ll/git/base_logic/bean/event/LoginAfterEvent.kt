/*
 * Holds a nullable Int flag; the companion defines 1 as IS_NEW_USER.
 */
package com.welvoria.ll.git.base_logic.bean.event

data class LoginAfterEvent(val isNewUser: Int?) {
    companion object {
        const val IS_NEW_USER = 1
    }
}
