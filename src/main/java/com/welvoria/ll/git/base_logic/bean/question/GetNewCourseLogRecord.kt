package com.welvoria.ll.git.base_logic.bean.question

/**
 * Answer of saveUserRecordNew: the record version the server now keeps for the course; state 0
 * means the local course log must be reloaded.
 */
data class GetNewCourseLogRecord(
    var state: Int = 0,
    var result: Record = Record(),
) {
    /**
     * All parameters have defaults, so Record() can be built with no arguments, as result's
     * default value is.
     */
    data class Record(
        var courseId: String? = null,
        var learningVersion: Int = 0,
        var recordVersion: Int = 0,
    )
}
