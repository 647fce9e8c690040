/*
 * Loads two paged question lists for one detail screen and sends each result to its own pair of
 * view callbacks. Both methods follow the same order: stop when checkView() is true, cache the
 * view in mView, build an observer, pass it to QuestionModel, then register it with addDisposable.
 * The callbacks read the shared mView field, so they report to whichever view the latest call
 * stored.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.QuestionAskDetailContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.QuestionModel;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

import java.util.Map;

public class QuestionAskDetailPresenter extends BasePresenter<QuestionAskDetailContract.IQuestionAskDetailView>{

    private QuestionModel questionModel = new QuestionModel();

    private QuestionAskDetailContract.IQuestionAskDetailView mView;

    public void getQuestionsByPage(Map<String, String> map) {
        // Returns before any request is made when checkView() is true, so no callback fires in
        // that case.
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<QuestionsByPageBean> disposableObserver = new BaseRxObserver<QuestionsByPageBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getQuestionsFail(failedMessage);
            }

            @Override
            protected void onLoadSuccess(QuestionsByPageBean data) {
                mView.getQuestionsSuccess(data);
            }
        };
        questionModel.getQuestionsByPage(map,disposableObserver);
        addDisposable(disposableObserver);
    }

    /**
     * Same flow as getQuestionsByPage, but the response is a UserQuestionsBean, and both the
     * failure and the result go to the choice-question callbacks.
     */
    public void getSelectQuestionsByPage(Map<String, String> map) {
        if (checkView()) return;
        mView = getView();
        BaseRxObserver<UserQuestionsBean> disposableObserver = new BaseRxObserver<UserQuestionsBean>(this) {

            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.getChoiceQuestionsFail(failedMessage);
            }

            @Override
            protected void onLoadSuccess(UserQuestionsBean data) {
                mView.getChoiceQuestionsSuccess(data);
            }
        };
        questionModel.getSelectQuestionsByPage(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
