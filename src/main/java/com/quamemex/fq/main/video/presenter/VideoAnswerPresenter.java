/*
 * Sends video-quiz requests through LearnModel: one loads the questions and hands them to the
 * view, the other saves answers and ignores the outcome. Each returns at once when checkView() is
 * true, and otherwise stores the current view in mView before subscribing and registering the
 * observer for disposal.
 */
package com.quamemex.fq.main.video.presenter;

import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.VideoAnswerQuestionBean;
import com.quamemex.fq.main.model.LearnModel;
import com.quamemex.fq.main.video.contract.VideoAnswerContract;

import java.util.HashMap;
import java.util.List;

public class VideoAnswerPresenter extends BasePresenter<VideoAnswerContract.IVideoAnswerView> {

    private LearnModel learnModel = new LearnModel();
    /**
     * Set at each request, so callbacks use the view captured when that request started.
     */
    private VideoAnswerContract.IVideoAnswerView mView;

    public void getVideoAnswerQuestion(HashMap<String, String> mHashMap) {
        if (checkView())
            return;
        mView = getView();
        BaseRxObserver<List<VideoAnswerQuestionBean>> answerQuestionBeanBaseRxObserver = new BaseRxObserver<List<VideoAnswerQuestionBean>>(this) {

            @Override
            protected void onLoadSuccess(List<VideoAnswerQuestionBean> data) {
                // Only success reaches the view; a failure leaves it without any callback.
                mView.showVideoAnswerQuestionSuccess(data);
            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };
        learnModel.getVideoAnswerQuestion(mHashMap, answerQuestionBeanBaseRxObserver);
        addDisposable(answerQuestionBeanBaseRxObserver);
    }

    /**
     * Both success and failure callbacks are empty, so only sending the request has any effect.
     */
    public void saveVideoAnswerQuestion(HashMap<String, String> mHashMap) {
        if (checkView()) return;

        mView = getView();

        BaseRxObserver<Object> beanBaseRxObserver = new BaseRxObserver<Object>(this) {

            @Override
            protected void onLoadSuccess(Object data) {

            }

            @Override
            protected void onLoadFailed(String failedMessage) {

            }
        };

        learnModel.saveVideoAnswerQuestion(mHashMap, beanBaseRxObserver);

        addDisposable(beanBaseRxObserver);
    }
}
