/*
 * Q&A view callbacks. Full and selected question loads each have a success taking LiveAskRtn and a
 * failure taking a message string. Saving a question reports only success, as an untyped Object.
 */
package com.quamemex.fq.main.Contract;

import com.quamemex.fq.main.base.IBaseView;
import com.quamemex.fq.main.bean.LiveAskRtn;

//Q&A
public interface LiveAskContract {

    interface ILiveNoticeView extends IBaseView {
       void getQuestionsSuccess(LiveAskRtn liveNoticeBean);
       void getQuestionsFail(String message);

        void getSelectQuestionsSuccess(LiveAskRtn liveAskRtnSelect);
        void getSelectQuestionsFail(String message);

        void saveQuestionSuccess(Object object);

    }
}
