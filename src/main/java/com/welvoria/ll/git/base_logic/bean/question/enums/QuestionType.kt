/*
 * Question type codes, kept as the strings "1" to "4" rather than as ints.
 */
package com.welvoria.ll.git.base_logic.bean.question.enums

interface QuestionType {
    companion object {
        const val SINGLE = "1"
        const val MULTI = "2"
        const val JUDGE = "3"
        const val SHORT_ANSWER="4"

    }

}
