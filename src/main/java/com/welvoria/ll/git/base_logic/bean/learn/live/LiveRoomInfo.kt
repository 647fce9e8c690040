/*
 * Holds one live room's ids, names, course links, stream pull URLs, lecturer ids, timing and an
 * encryption block, all Serializable so the whole object can be passed at once. PullUrlBean and
 * EncryptBean are inner classes, so each keeps a reference to its enclosing LiveRoomInfo, which is
 * serialized along with it.
 */
package com.welvoria.ll.git.base_logic.bean.learn.live

import java.io.Serializable

class LiveRoomInfo : Serializable {
    var liveRoomId: String? = null
    var liveRoomName: String? = null
    var liveTitle: String? = null
    var liveRoomNotice: String? = null
    var welcomeWord: String? = null
    var courseId: String? = null
    var liveAppName: String? = null
    var coursewareId: String? = null
    var courseName: String? = null
    var desp: String? = null
    var pullUrl: PullUrlBean? = null
    var indateTime: Long = 0 //过期时长

    var lecturerId //讲师ID
            : String? = null
    var doingLecturerId //正在使用的讲师ID
            : String? = null
    /**
     * Stored as an int flag; isOpenCourses treats only 1 as true, so 0 or any other value reads
     * false.
     */
    var isOpenCourse = 0
    var openTime: Long = 0
    var unixTime: Long = 0
    var displayRoportionOfPeople //当前展示人数和真实人数的比值
            = 0f
    var createUserId //开启用户
            = 0
    var encrypt: EncryptBean? = null

    /**
     * Four URLs plus flv-prefixed counterparts with the same suffixes.
     */
    inner class PullUrlBean : Serializable {
        var lld: String? = null
        var lsd: String? = null
        var lhd: String? = null
        var lud: String? = null

        var flvLld: String? = null
        var flvLsd: String? = null
        var flvLhd: String? = null
        var flvLud: String? = null
    }

    val isOpenCourses: Boolean
        get() = isOpenCourse == 1

    inner class EncryptBean : Serializable {
        var userId //用户ID
                = 0
        var courseId //课程ID
                : String? = null
        var randomNum //随机数
                : String? = null
        var authCode //授权码
                : String? = null
        var currentTime: Long =
            0 //当前时间
    }
}
