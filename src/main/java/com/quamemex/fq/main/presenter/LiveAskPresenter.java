/*
 * Backs the live question screen: it loads the selected questions and the full question list, and
 * submits a new question with an optional image. Every request follows one pattern. It is skipped
 * when checkView() is true. Otherwise the view is captured in mView, a BaseRxObserver is built
 * whose callbacks forward results to that view, the observer is passed to LiveModel and then
 * registered with addDisposable. Posting with a file chains two requests, an upload and then
 * saveQuestion, and the question is sent whether or not the upload succeeds.
 */
package com.quamemex.fq.main.presenter;

import com.quamemex.fq.main.Contract.LiveAskContract;
import com.quamemex.fq.main.base.BasePresenter;
import com.quamemex.fq.main.base.BaseRxObserver;
import com.quamemex.fq.main.bean.LiveAskRtn;
import com.quamemex.fq.main.model.LiveModel;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveAskPresenter extends BasePresenter<LiveAskContract.ILiveNoticeView> {
    /**
     * The anonymous observers read this field when their callbacks run rather than keeping their
     * own copy, so each callback uses whatever view the latest request stored.
     */
    private LiveAskContract.ILiveNoticeView mView;
    private LiveModel liveModel = new LiveModel();


    public void getSelectQuestions(Map<String, String> params) {

        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<LiveAskRtn>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.getSelectQuestionsFail(message);
            }

            @Override
            protected void onLoadSuccess(LiveAskRtn res) {
                mView.getSelectQuestionsSuccess(res);

            }
        };


        liveModel.getSelectQuestions(params,observer);
        this.addDisposable(observer);
    }

    public void getQuestions(Map<String, String> params) {

        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<LiveAskRtn>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.getQuestionsFail(message);
            }

            @Override
            protected void onLoadSuccess(LiveAskRtn res) {
                mView.getQuestionsSuccess(res);
            }
        };


        liveModel.getQuestions(params,observer);
        this.addDisposable(observer);
    }


    public void saveQuestionUploadSnap(Map<String, Object> params, File file) {
        // With no usable file, either null or not on disk, nothing is uploaded and the question is
        // posted as is; saveQuestion then makes its own checkView() test.
        if (file == null || !file.exists()) {
            saveQuestion(params);
            return;
        }

        if (checkView()) {
            return;
        }

        BaseRxObserver observer = new BaseRxObserver<UploadBean>(this) {
            @Override
            protected void onLoadFailed(String failedMessage) {
                // An upload failure still posts the question, just without the enclosure entry.
                saveQuestion(params);
            }

            @Override
            protected void onLoadSuccess(UploadBean imageHttpSuccessBean) {
                // Puts the uploaded URL into the caller's own params map as a one-element list
                // under "enclosure"; if the upload returns URL U, the saved question carries
                // enclosure = [U].
                List<String> enclosure = new ArrayList<>(1);
                enclosure.add(imageHttpSuccessBean.getUrl());
                params.put("enclosure", enclosure);
                saveQuestion(params);
            }
        };
        liveModel.upLoadFile(file, observer);
        this.addDisposable(observer);
    }


    public void saveQuestion(Map<String,Object> params){
        if (checkView()) {
            return;
        }

        mView = getView();

        BaseRxObserver observer = new BaseRxObserver<Object>(this) {
            @Override
            protected void onLoadFailed(String message) {
                mView.showFailed(message);
            }

            @Override
            protected void onLoadSuccess(Object res) {
                // On success a toast is shown before the view is told; a failure goes only to
                // showFailed.
                ToastUtils.show("提交成功");
                mView.saveQuestionSuccess(res);

            }
        };


        liveModel.saveQuestionNew(params,observer);
        this.addDisposable(observer);
    }

}
