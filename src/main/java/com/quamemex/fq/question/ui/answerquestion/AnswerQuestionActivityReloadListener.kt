/*
 * Error dialog callback: on reload it tells the view model to ignore log errors and loads data
 * again, otherwise it closes the activity.
 */
package com.quamemex.fq.question.ui.answerquestion

/**
 * 重新加载数据
 */
internal class AnswerQuestionActivityReloadListener (
    private val activity: AnswerQuestionActivity
): (Boolean) -> Unit {
    override fun invoke(reload: Boolean) {
        if (reload) {
            activity.viewModel.setIgnoreLogErr(true)
            activity.viewModel.loadData(true)
        } else {
            activity.finish()
        }
    }

}
