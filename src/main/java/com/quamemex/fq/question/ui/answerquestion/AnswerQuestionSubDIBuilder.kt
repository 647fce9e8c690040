/*
 * Sets up a child DI. It first extends the lazily supplied parent DI with the given copy mode,
 * then imports answerQuestionDIModule.
 */
package com.quamemex.fq.question.ui.answerquestion

import org.kodein.di.Copy
import org.kodein.di.DI

/**
 * 构建子 DI：继承父 DI 并导入 [answerQuestionDIModule]
 */
class AnswerQuestionSubDIBuilder(
    private val parentDI: () -> DI,
    private val copy: Copy
) : Function1<DI.MainBuilder, Unit> {
    override fun invoke(builder: DI.MainBuilder) {
        builder.extend(parentDI.invoke(), copy = copy)
        builder.import(answerQuestionDIModule)
    }
}
