/*
 * Declares one check: whether a licence agreement still needs signing.
 */
package com.quamemex.fq.question.ui.questionlib

interface ICheckSignAgreement {

    /** 是否需要签署Licence**/
    fun needSignAgreement(): Boolean
}
