/*
 * Callback receiving the position of the option picked from a list popup.
 */
package com.welvoria.ll.git.base_logic.pop

interface BotListCall{
    fun onCall(pos: Int)
}
