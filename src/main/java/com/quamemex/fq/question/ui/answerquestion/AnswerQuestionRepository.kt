package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.api.ApiQuestion

/**
 * 答题页面数据仓库
 *
 * 依赖注入：在 [answerQuestionDIModule] 中以 Activity 为作用域单例绑定
 *
 * @param api 问题相关的网络请求接口
 */
class AnswerQuestionRepository(val api: ApiQuestion)
