/*
 * Computes course status flags from six nullable numeric fields that subclasses inherit; each flag
 * is a getter recomputed on every read, and a null field makes its flag false.
 */
package com.welvoria.ll.git.base_logic.bean.other

abstract class DateCourseState {
    /**
     * state:
     * 3：通过<br/>
     * 2：停用<br/>
     * 1：开启<br/>
     */
    var openTime: Int? = null
    var closeTime: Int? = null
    var indateTime: Int? = null
    var stopTime: Int? = null
    var state: Int? = null
    var stop: Int? = null

    val isPass: Boolean
        get() {
            val pass: Boolean
            val snapshot = this
            pass = snapshot?.state == 3
            return pass
        }

    //判断状态
    val isClose: Boolean
        get() {
            val pass: Boolean
            val snapshot = this
            pass = snapshot?.state == 2
            return pass
        }


    /**
     * 关闭时间不早于有效期时间即为过期
     */
    val isOutDate: Boolean
        get(){
            val c = indateTime?:0
            val d = closeTime?:0

            // Both times must be positive, so a missing or zero value never counts as expired;
            // e.g. indateTime 100 and closeTime 100 gives true.
            return c > 0 && d > 0 && d>=c
        }


    val isOpen: Boolean
        get() = state == 1

    /**
     * Reads stop rather than state, so a course can report open and paused together.
     */
    val isPause: Boolean
        get() = stop == 1

}
