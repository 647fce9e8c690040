/*
 * Fetches the user's question list and sets the view's loading, error, empty and paging states
 * from the result. getUserQuestions shows loading first. The observer then either fills the list
 * or picks an empty or no-more state based on the view's current page.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.QuestionAskContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.model.QuestionModel;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

import java.util.Map;

/**
 * 文件描述：答疑centerPresenter
 */
public class QuestionAskPresenter extends BasePresenter<QuestionAskContract.IQuestionAskView> {

    private QuestionModel questionModel = new QuestionModel();

    private QuestionAskContract.IQuestionAskView mView;

    public void getUserQuestions(Map<String,String> map) {
        if(checkView()) return;
        mView = getView();
        mView.showLoading("1");
        BaseRxObserver<UserQuestionsBean> disposableObserver = new BaseRxObserver<UserQuestionsBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                mView.showError("1");
            }

            @Override
            protected void onLoadSuccess(UserQuestionsBean data) {
                // A result counts as content only when the bean, its list and at least one item
                // are all present; otherwise the page number decides. Example: an empty list on
                // page 1 clears the list, shows content and then the empty view, while on page 3
                // it only signals that no more items exist.
                if(data != null && data.getResults() != null && data.getResults().size() != 0) {
                    mView.hideEmptyView();
                    mView.setData(data.getResults());
                    mView.showContent();
                }else {
                    if(mView.getPage() == 1){
                        mView.clearListData();
                        mView.showContent();
                        mView.showEmpty(1);
                    }else {
                        mView.showNoMore();
                    }
                }
            }

            // This path and onLoadFailed both end in the same showError("1") state; here the base
            // class handles the throwable first.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError("1");
            }
        };
        questionModel.getUserQuestions(map,disposableObserver);
        addDisposable(disposableObserver);
    }

}
