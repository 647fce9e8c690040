package com.welvoria.ll.git.base_logic.bean.app

/**
 * A live course of the home and find pages. liveState 1 is on air; liveStartTime is in
 * seconds; resouldId -1 means no replay resource yet.
 */
data class LiveCouse(
    var courseId: String? = null,
    var courseName: String? = null,
    var coverUrl: String? = null,
    var desp: String? = null,
    var liveState: Int = 0,
    var liveStartTime: String = "0",
    var isOpen: Int = 0,
    var resouldId: Int? = null,
) {
    /** -1 for the first card of a list (no leading margin). */
    var marginType: Int = 0
}
