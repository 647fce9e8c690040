/*
 * Question detail view with two load paths, each with a success and a message-string failure.
 * Paged questions arrive as a QuestionsByPageBean and chosen questions as a UserQuestionsBean.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

public interface QuestionAskDetailContract {
    interface IQuestionAskDetailView extends IBaseView {
        void getQuestionsSuccess(QuestionsByPageBean list);
        void getQuestionsFail(String  message);
        void getChoiceQuestionsSuccess(UserQuestionsBean list);
        void getChoiceQuestionsFail(String  message);


    }
}
