package com.quamemex.fq.question.ui.answerquestion

import org.kodein.di.DI

/**
 * Supplies the parent DI; [parentDI] is initialized the first time its value is requested.
 * */
class ParentDIProvider(private val parentDI: Lazy<DI>):()->DI{
    /**
     * Reading value here defers building the parent DI until the sub DI is built.
     */
    override fun invoke(): DI {
        return parentDI.value
    }
}
