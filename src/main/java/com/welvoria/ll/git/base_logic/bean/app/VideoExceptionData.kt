/*
 * Wraps a mutable list of VideoException entries, which stays null until assigned.
 */
package com.welvoria.ll.git.base_logic.bean.app

import java.io.Serializable
import java.util.ArrayList

class VideoExceptionData : Serializable {
    var list: ArrayList<VideoException>? = null
}
