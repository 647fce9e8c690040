/*
 * Question list view with paging over QuestionAskLstItemBean. Question loads report a
 * UserQuestionsBean or a failure string, and hideEmptyView is a separate no-argument call.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IListDataView;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

public interface QuestionAskContract {
    interface IQuestionAskView extends IListDataView<QuestionAskLstItemBean> {
        void getQuestionsSuccess(UserQuestionsBean list);
        void getQuestionsFail(String list);
        void hideEmptyView();
    }
}
