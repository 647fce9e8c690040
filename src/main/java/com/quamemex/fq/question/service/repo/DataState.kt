/*
 * Open base class holding two mutable integer state fields with preset starting values.
 */
package com.quamemex.fq.question.service.repo

open class DataState {
    var trainingMode = 1
    var courseChapterShowState = 0

}
