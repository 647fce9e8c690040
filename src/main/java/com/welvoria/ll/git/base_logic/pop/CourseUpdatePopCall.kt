/*
 * A fun interface through which Java code receives the update version reported by the course
 * update popup.
 */
package com.welvoria.ll.git.base_logic.pop

fun interface CourseUpdatePopCall {
    fun onCall(updateVersion: Int)
}
